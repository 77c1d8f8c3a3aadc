/*
 * Builds one film card from a FilmUserOpInfoBean, showing a poster, a title and how many friends
 * liked the film. The constructor inflates the card layout and attaches the given click listener
 * to the poster only; bindData fills the views and may be called again to rebind.
 */
package com.tencent.txentertainment.friends;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.image.ImageLoader;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.FilmUserOpInfoBean;
import com.tencent.utils.PhotosUrlUtils;
import com.tencent.view.PressedImageView;

/**
 * 好友界面排行榜单影单view
 */
public class FriendsRankItemOtherFilmView extends FrameLayout {
    private ImageView posterImage;
    private TextView nameText;
    private TextView zanText;
    private Context context;


    public FriendsRankItemOtherFilmView(@NonNull Context context, View.OnClickListener onClickListener) {
        super(context);
        initViews(context, onClickListener);
    }

    private void initViews(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        // Inflating with a null parent drops the root's layout_ attributes; addView then gives the
        // root default FrameLayout parameters.
        View contentLayout = LayoutInflater.from(context).inflate(R.layout.include_friend_rank_item, null, false);

        // The cast requires iv_film_pic to be a PressedImageView in the layout, otherwise it
        // throws ClassCastException.
        this.posterImage = (PressedImageView) contentLayout.findViewById(R.id.iv_film_pic);
        posterImage.setOnClickListener(onClickListener);
        this.nameText = (TextView) contentLayout.findViewById(R.id.tv_film_name);
        this.zanText = (TextView) contentLayout.findViewById(R.id.tv_film_friend_zan);

        addView(contentLayout);
    }

    public void bindData(FilmUserOpInfoBean info) {
        // A null info leaves the views showing whatever they held before.
        if (info != null) {
            ImageLoader.loadUrl(this.posterImage,
                    PhotosUrlUtils.appendSizeSuffix(info.simItemInfoBean.cover_url, PhotosUrlUtils.Size.SMALL),
                    this.context, R.color.bg_default);
            this.nameText.setText(info.simItemInfoBean.title);
            // The friend count fills %d, so a total of 3 yields "3个好友觉得赞".
            this.zanText.setText(String.format("%d个好友觉得赞", info.total));
        }
    }
}

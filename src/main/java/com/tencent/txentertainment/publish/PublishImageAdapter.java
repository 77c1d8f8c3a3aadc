/*
 * Fills the content rows of EditHeaderAdapter with image thumbnails taken from a list of file
 * paths, or with an add icon. Row positions are one ahead of list indexes because the header takes
 * position 0, so both binding and the click callbacks subtract one. A picture that cannot be
 * decoded is removed on a later main-loop pass, and the user sees a toast. Decoded pictures are
 * rotated by their EXIF angle before display.
 */
package com.tencent.txentertainment.publish;

import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.app.AppContext;
import com.tencent.log.LogUtil;
import com.tencent.utils.StringUtils;
import com.tencent.picker.ImagePicker;
import com.tencent.txentertainment.R;
import com.tencent.utils.ImageUtils;
import com.tencent.view.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class PublishImageAdapter extends EditHeaderAdapter {

    /**
     * Paths in display order; an empty path is drawn as the add icon.
     */
    private List<String> images = new ArrayList<>();

    private PublishFragment.ImageActionListener listener;

    public PublishImageAdapter(PublishFragment.ImageActionListener listener, int itemCount) {
        super(itemCount);
        this.listener = listener;
    }

    public void addImages(List<String> paths){
        images.addAll(paths);
        notifyDataSetChanged();
    }

    /**
     * index is a list index, not an adapter position; the empty check stops removal from an empty
     * list, but an index past the end still makes ArrayList.remove throw.
     */
    public void removeImage(int index){
        if(images == null || images.isEmpty()){
            return;
        }
        images.remove(index);
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType) {

        // Only view type 0 gets an image holder; any other type yields null here.
        if (viewType == 0) {
            int layoutRes = R.layout.image_picker_item;
            return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
        }
        return null;
    }

    @Override
    protected void bindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ImageViewHolder){
            ImageViewHolder imageHolder = (ImageViewHolder) holder;

            // With no paths at all, the row shows the add icon and hides the cancel button.
            if(images == null || images.isEmpty()){
                imageHolder.imageView.setImageResource(R.drawable.selector_image_add);
                imageHolder.cancelView.setVisibility(View.INVISIBLE);
                return;
            }
            // Example: adapter position 1 reads images.get(0), since position 0 is the header.
            String path = images.get(position - 1);
            if (StringUtils.isEmpty(path)) {
                imageHolder.imageView.setImageResource(R.drawable.selector_image_add);
                imageHolder.cancelView.setVisibility(View.INVISIBLE);
            } else {
                // Samples the file down toward the ImageView's measured width and height.
                Bitmap bitmap = ImagePicker.decodeSampledBitmap(path, imageHolder.imageView.getMeasuredWidth(),
                        imageHolder.imageView.getMeasuredHeight());
                if (bitmap == null) {
                    // 当添加的图片无法加载，删除该图片，提示用户
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            removeImage(position - 1);
                        }
                    });
                    CustomToast.makeText(AppContext.getContext(), "添加图片失败，请换张图片重试", 0).show();
                } else {
                    // 图片旋转后需处理
                    int angle = ImageUtils.readExifRotation(path);
                    LogUtil.debug("PublishFragment", "degree: " + angle);
                    Bitmap rotateBitmap = bitmap;
                    // A zero angle keeps the decoded bitmap unchanged.
                    if (angle != 0) {
                        rotateBitmap = ImageUtils.rotateBitmap(bitmap, angle);
                    }
                    imageHolder.cancelView.setVisibility(View.VISIBLE);
                    imageHolder.imageView.setImageBitmap(rotateBitmap);
                }
            }
        }
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView, cancelView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.mIvImg);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Reports the image index, so the first image row reports 0.
                        listener.onImageClick(getAdapterPosition() - 1);
                    }
                }
            });

            cancelView = (ImageView) itemView.findViewById(R.id.mIvCancel);

            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onImageDelete(getAdapterPosition() - 1);
                    }
                }
            });
        }
    }
}

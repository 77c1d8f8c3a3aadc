/*
 * Drives one half of a two-column row. It finds its views in the given item view, shows or hides
 * its content area, and fills it from a CompilationInfoBean. bind marks the first four positions
 * overall with a coloured top bar and an icon. It also forwards clicks on the content area to the
 * shared ItemClickListener, which CompilationListAdapter implements. Any view may be missing, so
 * each use is null-checked.
 */
package com.tencent.txentertainment.compilation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.text.IconFontTextView;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.bean.CompilationInfoBean;

public class CompilationGridItem {
    /**
     * The clickable content container; hide and show toggle only this view.
     */
    public View relativeLayout;
    public TextView tvDescTextView;
    public TextView tvAskNumberTextView;
    public ImageView ivTopBar;
    public IconFontTextView icon;

    public ItemClickListener listener;

    /**
     * Receives the bean from the most recent bind of this half.
     */
    public interface ItemClickListener {
         void onItemClick(CompilationInfoBean bean);
    }

    public CompilationGridItem(View itemView, ItemClickListener listener) {
        this.listener =  listener;
        // With a null itemView, every view field stays null and later calls change nothing.
        if(itemView != null) {
            tvDescTextView = (TextView) itemView.findViewById(R.id.tv_compilation_grid_desc);
            tvAskNumberTextView = (TextView) itemView.findViewById(R.id.tv_compilation_grid_ask_number);
            icon = (IconFontTextView) itemView.findViewById(R.id.compilation_text_icon);
            relativeLayout = itemView.findViewById(R.id.rl_compilation_content);
            ivTopBar = (ImageView) itemView.findViewById(R.id.iv_top_bar);
            if (icon != null) {
                // The icon starts hidden, and bind shows it only for the top four positions.
                icon.setVisibility(View.GONE);
            }
        }
    }

    public void hide() {
        if(relativeLayout != null){
            relativeLayout.setVisibility(View.GONE);
        }
    }

    public void show() {
        if(relativeLayout != null){
            relativeLayout.setVisibility(View.VISIBLE);
        }
    }

    public void bind(final CompilationInfoBean bean){
        if(bean != null) {
            // A recycled half may have been hidden earlier for a row with no second bean, so each
            // bind makes it visible again.
            show();
            if (tvDescTextView != null) {
                // A description longer than six characters breaks after the fifth: an 8-character
                // text becomes 5 characters, a newline, then the last 3. A 6-character text stays
                // on one line.
                if(bean.desc.length() > 6) {
                    String topStr = bean.desc.substring(0, 5);
                    String downStr = bean.desc.substring(5, bean.desc.length());
                    tvDescTextView.setText(topStr + '\n' + downStr);
                }else {
                    tvDescTextView.setText(bean.desc);
                }
            }
            if (tvAskNumberTextView != null) {
                tvAskNumberTextView.setText(bean.askCount + "人同问");
            }
            // position is the sheet's index across all pages, so only the first four sets in the
            // list get a top bar, and each of those four gets its own colour.
            if(bean.position < 4) {
                if (icon != null) {
                    icon.setVisibility(View.VISIBLE);
                }
                if (ivTopBar != null) {
                    ivTopBar.setVisibility(View.VISIBLE);
                    switch(bean.position) {
                        case 0:
                            ivTopBar.setImageResource(R.drawable.bg_hot_qeustion_set_top_yellow);
                            break;
                        case 1:
                            ivTopBar.setImageResource(R.drawable.bg_hot_qeustion_set_top_red);
                            break;
                        case 2:
                            ivTopBar.setImageResource(R.drawable.bg_hot_qeustion_set_top_blue);
                            break;
                        case 3:
                            ivTopBar.setImageResource(R.drawable.bg_hot_qeustion_set_top_green);
                            break;
                        default:
                            break;
                    }
                }
            }else {
                // Hiding here clears a highlight left on a recycled view that last showed one of
                // the top four sets.
                if (ivTopBar != null) {
                    ivTopBar.setVisibility(View.GONE);
                }
                if (icon != null) {
                    icon.setVisibility(View.GONE);
                }
            }
            if(relativeLayout != null) {
                // The listener is replaced on each bind, so a click always reports the bean bound
                // last.
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null) {
                            listener.onItemClick(bean);
                        }
                    }
                });
            }
        }
    }

}

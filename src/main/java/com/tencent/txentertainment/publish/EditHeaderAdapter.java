/*
 * Turns a fixed-size RecyclerView list into one that can show an editable text header at position
 * 0, while subclasses create and bind the other rows. Once showHeader has run, position 0 reports
 * view type -1 and gets the header holder. Every other position, and every position before that
 * call, reports 0 and goes to createContentViewHolder. The header holder stores its EditText in
 * the adapter, so getContent and the TextChangeListener only work after that holder has been
 * created.
 */
package com.tencent.txentertainment.publish;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tencent.app.AppContext;
import com.tencent.picker.ImagePicker;
import com.tencent.txentertainment.R;

public abstract class EditHeaderAdapter extends RecyclerView.Adapter {

    /**
     * False until showHeader is called; decides whether position 0 is the header.
     */
    private boolean headerShown;

    /**
     * Set once in the constructor and returned as-is by getItemCount; showHeader does not change
     * it.
     */
    private int itemCount;

    private EditText editText;

    private TextChangeListener textChangeListener;

    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public void showHeader(){
        headerShown = true;
        notifyItemInserted(0);
    }

    public EditHeaderAdapter(int itemCount){
        super();
        this.itemCount = itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with the header shown, position 0 gives -1 and position 3 gives 0; without the
        // header, every position gives 0.
        return headerShown && position == 0 ? -1 : 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == -1){
            int layoutRes = R.layout.edit_header_view;
            return new EditHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
        }else{
            return createContentViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders are passed here too, so bindContentViewHolder must cope with a holder
        // that is not one of its own.
        bindContentViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public String getContent(){
        // Returns an empty string until the header holder has been created.
        return editText == null ? "" : editText.getText().toString();
    }

    /**
     * 子类实现
     */
    protected abstract RecyclerView.ViewHolder createContentViewHolder(ViewGroup parent, int viewType);

    /**
     * 子类实现
     */
    protected abstract void bindContentViewHolder(RecyclerView.ViewHolder holder, int position);

    class EditHeaderViewHolder extends RecyclerView.ViewHolder{

        public EditHeaderViewHolder(View itemView) {
            super(itemView);
            editText = (EditText) itemView.findViewById(R.id.mEtContent);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(textChangeListener != null){
                        textChangeListener.onTextChanged(s, start, before, count);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Opens the soft keyboard on the new field after 250 ms, through a Handler on the
            // thread that builds the holder.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ImagePicker.showSoftInput(AppContext.getContext(), editText);
                }
            }, 250);
        }
    }
}

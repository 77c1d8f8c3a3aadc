/*
 * Wraps an EditText and a clear icon into a search bar and reports user actions to a single
 * SearchListener. initViews, run by every constructor, sets up three paths. The clear icon empties
 * the text and calls onClear. The keyboard's submit actions hand over the trimmed query. Every
 * edit toggles the clear icon and forwards the trimmed text. Text over 96 bytes goes through
 * truncateByBytes before it reaches the listener. showKeyboard, hideKeyboard and setText manage
 * focus and the soft keyboard around these callbacks.
 */
package com.tencent.txentertainment.uicomponent;

import android.content.Context;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.text.IconFontTextView;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.R;

import java.io.UnsupportedEncodingException;

/**
 * custom search view composed of searchbar and edittext
 *
 */
public class SearchBarView extends FrameLayout {

    private EditText searchEditText;
    private IconFontTextView clearButton;
    /**
     * Holds one listener; setSearchBarListener replaces it, and null silences all callbacks.
     */
    private SearchListener searchListener;
    private InputMethodManager inputMethodManager;

    public SearchBarView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public SearchBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SearchBarView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SearchBarView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_search_bar, this);
        searchEditText = (EditText) view.findViewById(R.id.et_search_word);
        clearButton = (IconFontTextView) view.findViewById(R.id.iftv_search_edit_clear);
        // Obtained once from the edit text's context and reused by the keyboard methods.
        inputMethodManager = (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text runs the text watcher first. The clear icon hides, the
                // keyboard is shown and the listener's onTextChanged gets an empty string, all
                // before onClear is called.
                searchEditText.setText("");
                if (searchListener != null) {
                    searchListener.onClear(v);
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // send, done, search or enter key submits the search
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // A submit of only spaces clears the field and hides the clear icon without
                    // calling the listener.
                    String charSequence = v.getText().toString().trim();
                    if (StringUtils.isEmpty(charSequence)) {
                        clearButton.setVisibility(GONE);
                        searchEditText.getText().clear();
                    } else {
                        // getBytes uses the platform default charset, so the limit counts those
                        // bytes. For example, 40 characters of three bytes each make 120 bytes and
                        // are passed to truncateByBytes with 96. If truncation throws, the full
                        // query is passed on unchanged.
                        if (charSequence.getBytes().length > 96) {
                            try {
                                charSequence = StringUtils.truncateByBytes(charSequence, 96);
                            } catch (UnsupportedEncodingException e) {
                            }
                        }
                        if (searchListener != null) {
                            searchListener.onEditorAction(v, actionId, event, charSequence);
                        }
                    }
                }
                // Returns true for every editor action, including ones that do not submit, so the
                // default editor action handling does not run.
                return true;

            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String charSequence = s.toString().trim();
                // An empty field, whether cleared or with all text deleted, takes focus and brings
                // the keyboard back.
                if (StringUtils.isEmpty(charSequence)) {
                    showKeyboard();
                    clearButton.setVisibility(GONE);
                } else {
                    clearButton.setVisibility(VISIBLE);
                }

                if (charSequence.getBytes().length > 96) {
                    try {
                        charSequence = StringUtils.truncateByBytes(charSequence, 96);
                    } catch (UnsupportedEncodingException e) {
                    }
                }

                // The listener gets the trimmed and possibly truncated text, while start, before
                // and count still describe the raw edit.
                if (searchListener != null) {
                    searchListener.onTextChanged(charSequence, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Force show soft keyboard.
     *
     */
    public void showKeyboard() {
        // Focus is requested first because showSoftInput has no effect on a view without focus.
        if (searchEditText != null) {
            searchEditText.requestFocus();
        }
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(searchEditText, 0);
        }
    }

    /**
     * Force hide soft keyboard.
     *
     */
    public void hideKeyboard() {
        if (searchEditText != null) {
            searchEditText.clearFocus();
        }
        if (inputMethodManager != null && searchEditText != null) {
            inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
    }

    public String getCurrentText() {
        // Returns the raw text, neither trimmed nor truncated, unlike the values passed to the
        // listener.
        return searchEditText != null ? searchEditText.getText().toString() : "";
    }

    public void setSearchBarListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public void setText(String text) {
        // Setting the text fires the watcher, which shows the keyboard when the text is empty. The
        // focus clear and hide that follow undo this, so the bar ends unfocused with the keyboard
        // down.
        searchEditText.setText(text);
        searchEditText.clearFocus();
        inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    public void setHint(String hintText) {
        if (searchEditText != null) {
            searchEditText.setHint(hintText);
        }
    }

    /**
     * onTextChanged fires on every edit, including those made by setText and the clear icon.
     * onEditorAction fires only for submits with non-blank text.
     */
    public interface SearchListener {

        void onTextChanged(CharSequence s, int start, int before, int count);

        void onClear(View v);

        void onEditorAction(TextView v, int actionId, KeyEvent event, String charSequence);

    }

}

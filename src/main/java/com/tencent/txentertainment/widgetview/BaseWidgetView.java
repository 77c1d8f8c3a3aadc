/*
 * Base for inflated card views that hold one bound item of type T. Each constructor ends in init,
 * which inflates the subclass layout into this frame and lets bindViews find its children. init
 * also wires one click listener on the subclass click target; that listener debounces, runs any
 * pre-click callback and then delegates to the subclass listener. setData stores the item before
 * calling bindData. The view is registered with the default EventBus only while it is attached to
 * a window.
 */
package com.tencent.txentertainment.widgetview;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.txentertainment.apputils.reportutil.FromTypeBean;
import com.tencent.txentertainment.model.UserOperation;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseWidgetView<T> extends FrameLayout {
	protected Context context;
	protected abstract void bindViews(Context context,View contentView);
	protected abstract void bindData(T data);
	protected abstract int getLayoutId();

	private int viewType;

	public BaseWidgetView(@NonNull Context context) {
		this(context,0);
	}
	public BaseWidgetView(@NonNull Context context,int viewType) {
		super(context);
		init(context,viewType);
	}

	public BaseWidgetView(@NonNull Context context,@Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BaseWidgetView(@NonNull Context context,@Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Subclass initAttrs runs here and may call setViewType. init then rereads that value, so
		// an XML attribute decides the layout before inflation.
		initAttrs(context, attrs);
		init(context,getViewType());
	}

	protected void initAttrs(Context context, AttributeSet attrs) {
	}

	@RequiresApi(api = android.os.Build.VERSION_CODES.LOLLIPOP)
	public BaseWidgetView(@NonNull Context context,@Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initAttrs(context, attrs);
		init(context,getViewType());
	}

	/**
	 * Called from the constructors, so subclass overrides of getLayoutId, bindViews and
	 * getClickTarget run before subclass field initializers. The view type is stored first because
	 * getLayoutId may read it.
	 */
	private void init(Context context,int viewType) {
		this.context = context;
		this.viewType = viewType;
		View view = LayoutInflater.from(context).inflate(getLayoutId(), this, false);
		addView(view);
		bindViews(context, view);
		// The click target is read once here and fixed from then on. On each click
		// getOnClickLister is called twice, once for the check and once for delivery.
		if (getClickTarget() != null) {
			getClickTarget().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (getOnClickLister() != null && !isDoubleClick(v)) {
						runPreClick(getClickTarget());
						getOnClickLister().onClick(v);
					}
				}
			});
		}
	}

	protected View getClickTarget() {
		return null;
	}

	protected View.OnClickListener getOnClickLister() {
		return null;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registration needs the empty handleUserOperation subscriber, because EventBus rejects
		// classes that have no @Subscribe method. Detaching unregisters, so a removed view gets no
		// more events.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}

	private SparseArray<Long> lastClickTimes = new SparseArray<>();
	/**
	 *
	 * @param view 需要防止重复点击view的引用
	 * @return true：是快速点击,false：不是快速点击
     */
	protected boolean isDoubleClick(View view) {
		if (view == null) {
			return false;
		}
		long curClickTime = System.currentTimeMillis();
		// Times are keyed by view id, so views with the same id, including views with no id, share
		// one timer. The -1 default lets the first click through.
		long lastClickTime = lastClickTimes.get(view.getId(),-1l);
		// Only accepted clicks update the stored time. With clicks at 1000 and 1500 ms, the second
		// is blocked; a third at 1900 passes because 1900 - 1000 = 900 > 800.
		if (curClickTime - lastClickTime > 800) {
			lastClickTimes.put(view.getId(),curClickTime);
			return false;
		}
		return true;
	}
	public interface PreClickListener{
		void onPreClick();
	}
	private HashMap<Integer,PreClickListener> preClickListeners = new HashMap<>();
	private void putPreClickListener(View target,PreClickListener clickListener) {
		if (target != null) {
			preClickListeners.put(target.getId(),clickListener);
		}
	}
	protected void runPreClick(View target) {
		// Listeners are looked up by id, so one set through setPreClickListener(View, ...) runs
		// only if that view shares the click target's id. A stored null listener is skipped.
		if (target != null && preClickListeners.get(target.getId()) != null) {
			preClickListeners.get(target.getId()).onPreClick();
		}
	}

	public void setPreClickListener(PreClickListener clickListener) {
		putPreClickListener(getClickTarget(),clickListener);
	}

	public void setPreClickListener(View target,PreClickListener clickListener) {
		putPreClickListener(target,clickListener);
	}

	private int dataPos;
	private T data;

	public T getData() {
		return data;
	}

	/**
	 * There is no null check here; the subclass bindData decides what null data does.
	 */
	public void setData(T data) {
		this.data = data;
		bindData(data);
	}

	public int getDataPosInList() {
		return dataPos;
	}

	public void setDataPosInList(int dataPos) {
		this.dataPos = dataPos;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleUserOperation(UserOperation operationBean) {
	}

	private FromTypeBean fromTypeBean;

	public FromTypeBean getFromTypeBean() {
		return fromTypeBean;
	}

	public void setFromTypeBean(FromTypeBean fromTypeBean) {
		this.fromTypeBean = fromTypeBean;
	}

	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}
}

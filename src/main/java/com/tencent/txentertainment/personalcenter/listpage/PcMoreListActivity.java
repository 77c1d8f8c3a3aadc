/*
 * Opens one personal-center list screen. actionStart packs the title, user id, content type and an
 * extra Bundle into the Intent, and onCreate reads them back before initViews builds the action
 * bar and the list fragment. The fragment receives the extra Bundle with userId added, and a
 * presenter built from the same content type and user id is then attached to it.
 */
package com.tencent.txentertainment.personalcenter.listpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.app.BaseActivity;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.uicomponent.CustomActionBar;

public class PcMoreListActivity extends BaseActivity{
	
	public static void actionStart(Context context,String title,int contentType,String userId, Bundle params){
		Intent intent = new Intent(context,PcMoreListActivity.class);
		// Starting an activity from a non-Activity context needs the new-task flag, or
		// startActivity throws.
		if(!(context instanceof Activity)){
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// Always sending a Bundle means the receiving side normally finds params present, though
		// initViews still handles null.
		if(params == null){
			params = new Bundle();
		}
		intent.putExtra("title",title);
		intent.putExtra("userId",userId);
		intent.putExtra("contentType",contentType);
		intent.putExtra("params",params);
		context.startActivity(intent);
	}

	protected CustomActionBar mActionBar;
	
	private String mTitle;
	private int mContentType;
	private String mUserId;

	private PcMoreListFragment itemListFragment;

	private Bundle params = null; // fragment bundle

	@Override
	protected String getPageName() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pc_more_list);
		if (getIntent()!=null){
			params = getIntent().getBundleExtra("params");
			// -1 marks a missing content type; the fragment then uses its default divider and the
			// adapter creates no view holder for it.
			mContentType = getIntent().getIntExtra("contentType",-1);
			mTitle = getIntent().getStringExtra("title");
			mUserId = getIntent().getStringExtra("userId");;
		}
		initViews();
	}
	
	private void initViews(){
		mActionBar = (CustomActionBar) findViewById(R.id.action_bar_layout);
		mActionBar.setActionBarBackListener(new CustomActionBar.OnBackClickListener() {
			@Override
			public void onBackClick(View view) {
				finish();
			}
		});
		mActionBar.setTitle(mTitle);

		if (params == null) {
			params = new Bundle();
			params.putString("userId",mUserId);
		} else {
			params.putString("userId",mUserId);
		}
		itemListFragment = PcMoreListFragment.newInstance(mContentType,params);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.layout_ptr_list, itemListFragment).commit();
		// The fragment keeps this presenter, passes it to its adapter when the adapter is created,
		// and calls loadPage in onInitView only if one is set.
		ListPagePresenter recordsPresenter = new ListPagePresenter(itemListFragment, mContentType,mUserId);
		itemListFragment.setPresenter(recordsPresenter);
	}
}

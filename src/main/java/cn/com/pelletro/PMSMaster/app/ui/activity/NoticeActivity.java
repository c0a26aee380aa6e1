/*
 * Paged notice list with pull-to-refresh and load-more. The presenter's loadData(page) results
 * come back through refreshListData, which replaces the list, or loadMoreData, which appends to
 * it. After each result, page is recomputed from the adapter's item count, and setRecycleView
 * decides from the batch size whether more pages remain. Refresh and load-more switch each other
 * off so they never run together. Tapping a notice opens NoticeDetailActivity for a result, and
 * the returned position marks that row read without reloading.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.log.LoggerUtil;
import cn.com.pelletro.PMSMaster.app.modle.bean.NoticeBean;
import cn.com.pelletro.PMSMaster.app.modle.listen.KeybordListener;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.adapter.NoticeAdapter;
import cn.com.pelletro.PMSMaster.app.ui.adapter.SpaceItemBottomDecoration;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.NoticePresentImpl;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.NoticeView;
import cn.com.pelletro.PMSMaster.util.AndroidBug5497Workaround;
import cn.com.pelletro.mylibrary.resourcelibrary.intent.StartIntentUtils;
import cn.com.pelletro.mylibrary.resourcelibrary.keyboard.KeyboardUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;

public class NoticeActivity extends BaseActivity implements View.OnClickListener, NoticeView, KeybordListener
{
	/**
	 * The next page to request, 1-based. It is reset by refresh and recomputed by setPage after
	 * every result.
	 */
	private int					page			= 1;
	private NoticePresentImpl	mNoticePresentImpl;
	private NoticeAdapter		mNoticeAdapter;
	private RecyclerView		mRecyclerView;
	private View				mFooterView;
	/**
	 * Set once a batch comes back with fewer than 20 items and cleared on refresh. While true,
	 * load-more requests only end the load-more state.
	 */
	private boolean				isLoadEnd		= false;
	private SwipeRefreshLayout	mSwipeRefresh;
	private EditText			mEditSearch;
	private TextView			mTvSearchLable;

	@Override
	protected void onCreate( @Nullable Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_notice );
		AndroidBug5497Workaround.assistActivity( NoticeActivity.this, this );
		initView();
		initData();

	}

	@Override
	public void setTitle()
	{
		mIv_title_back.setVisibility( View.VISIBLE );
		setTitleName( getResources().getString( R.string.notice_titile_name ) );

	}

	private void initView()
	{

		mFooterView = LayoutInflater.from( this ).inflate( R.layout.footer_view, null );
		mEditSearch = (EditText) findViewById( R.id.ed_search );
		mTvSearchLable = (TextView) findViewById( R.id.tv_search_lable );
		// Logs editor actions only; returning false leaves the action key's default handling in
		// place.
		mEditSearch.setOnEditorActionListener( new TextView.OnEditorActionListener()
		{
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				// 软键盘动作键触发时 event 为 null
				LoggerUtil.i("onEditorAction:"+v.getText()+"---i:"+actionId+"---keyEvent:"+(event != null ? String.valueOf(event.getAction()) : "null"));
				 return false;
			}
		});
		mSwipeRefresh = (SwipeRefreshLayout) findViewById( R.id.swipeRefresh );
		mRecyclerView = (RecyclerView) findViewById( R.id.recyclerView_notice );
		mRecyclerView.setLayoutManager( new LinearLayoutManager( this ) );
		int space = getResources().getDimensionPixelSize( R.dimen.design_10px );
		mRecyclerView.addItemDecoration( new SpaceItemBottomDecoration( space ) );

		mSwipeRefresh.setSize( SwipeRefreshLayout.DEFAULT );
		mSwipeRefresh.setColorSchemeResources( android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_blue_light );

		mSwipeRefresh.setEnabled( true );

		mSwipeRefresh.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener()
		{

			@Override
			public void onRefresh()
			{
				LoggerUtil.i( "下拉刷新了 " );
				// A refresh restarts from page 1, and load-more is disabled until setRecycleView
				// decides whether to turn it back on.
				page = 1;
				isLoadEnd = false;
				// 设置加载更多为false，防止刷新时进行加载。
				mNoticeAdapter.setEnableLoadMore( false );

				mNoticePresentImpl.loadData( page );
			}

		} );

		// Created before initAdapter and initData, whose listeners and first load call the
		// presenter.
		mNoticePresentImpl = new NoticePresentImpl( this );
		initAdapter();

	}

	private void initData()
	{
		showLoading( "" );
		mNoticePresentImpl.loadData( page );
	}

	private void initAdapter()
	{
		mNoticeAdapter = new NoticeAdapter();
		mNoticeAdapter.setOnLoadMoreListener( new BaseQuickAdapter.RequestLoadMoreListener()
		{

			@Override
			public void onLoadMoreRequested()
			{
				if ( isLoadEnd )
				{
					mNoticeAdapter.loadMoreEnd( false );
				}
				else
				{
					// Pull-to-refresh is disabled while a page loads and re-enabled in
					// loadMoreData, so a refresh cannot overlap an append.
					mSwipeRefresh.setEnabled( false );
					mNoticePresentImpl.loadData( page );
				}
			}
		} );
		mRecyclerView.addOnItemTouchListener( new OnItemChildClickListener()
		{
			@Override
			public void onSimpleItemChildClick( BaseQuickAdapter adapter, View view, int position )
			{

				// The bean and its list position go to the detail screen with request code 0, and
				// the position comes back through onActivityResult.
				NoticeBean item = (NoticeBean) adapter.getItem( position );
				Bundle bundle = new Bundle();
				bundle.putSerializable( "bean", item );
				bundle.putInt( "position", position );
				StartIntentUtils.startIntentUtilsFromResult( NoticeActivity.this, NoticeDetailActivity.class, 0, bundle );
			}
		} );
		mRecyclerView.setAdapter( mNoticeAdapter );
	}

	@Override
	protected void clickNetErrorRetry()
	{
		super.clickNetErrorRetry();
		initData();
	}

	@Override
	protected BasePresentTwo getPresentImpl()
	{
		return mNoticePresentImpl;
	}

	@Override
	public void refreshListData( List< NoticeBean > list )
	{
		mNoticeAdapter.setNewData( list );
		// 当前集合数量
		int datasize = mNoticeAdapter.getItemCount();
		// Passes the item count minus one, so a first page of 20 rows gives setPage 19 and page
		// stays 1.
		setPage( datasize - 1 );
		hideLoading();
		setRecycleView( list );

	}

	@Override
	public void loadMoreData( List< NoticeBean > list )
	{
		mNoticeAdapter.addData( list );
		// Re-enables the refresh that was disabled when this page was requested.
		mSwipeRefresh.setEnabled( true );
		mNoticeAdapter.loadMoreComplete();
		int datasize = mNoticeAdapter.getItemCount();
		setPage( datasize - 1 );
		setRecycleView( list );
	}

	@Override
	public void showLoading( String hint )
	{
		toggleShowLoading( true, getString( R.string.text_loading ) );
	}

	@Override
	public void hideLoading()
	{
		if ( mSwipeRefresh.isRefreshing() )
		{
			mSwipeRefresh.setRefreshing( false );
		}
		toggleShowLoading( false, "" );
	}

	@Override
	public void showError( String errorMsg )
	{
		super.showError( errorMsg );
	}

	/**
	 * Exceptions reported by the presenter are ignored on this screen.
	 */
	@Override
	public void showException( String msg )
	{

	}

	@Override
	public void showNetError()
	{

		super.showNetError();
	}

	@Override
	protected View getLoadingTargetView()
	{
		return mFlContent;
	}

	private void setRecycleView( List< NoticeBean > list )
	{
		// 假设服务端每次分页查询返回 20条数据，小于20条，即为加载完所有
		if ( list.size() < 20 )
		{
			isLoadEnd = true;
			removeFooter();
			mNoticeAdapter.loadMoreEnd( false );
		}
		else
		{
			addFooter();
			mNoticeAdapter.setEnableLoadMore( true );
		}
	}

	// 添加尾布局
	private void addFooter()
	{
		// Removes any existing footer first, so repeated full pages never stack several footers.
		removeFooter();
		mNoticeAdapter.addFooterView( mFooterView );
	}

	private void removeFooter()
	{
		if ( mNoticeAdapter.getFooterLayoutCount() > 0 )
		{
			mNoticeAdapter.removeAllFooterView();
		}
	}

	// 第一页page=1
	private void setPage( int datasize )
	{
		// Next page is whole pages plus one: 40 gives 3, 45 gives 3, 19 gives 1. An empty adapter
		// gives -1, which also falls to page 1.
		int pageCount = datasize / 20;
		if ( pageCount >= 1 )
		{
			page = pageCount + 1;
		}
		else if ( pageCount == 0 )
		{
			page = 1;
		}
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult( requestCode, resultCode, data );
		// NoticeDetailActivity sets RESULT_CANCELED up front together with the position, so this
		// runs whenever the detail screen returns with that intent.
		if ( resultCode == RESULT_CANCELED && null != data )
		{
			int index = data.getIntExtra( "position", 0 );
			NoticeBean noticeBean = mNoticeAdapter.getItem( index );

			// Only an unread row is changed, marked read locally and redrawn alone, with no new
			// request.
			if ( noticeBean.getIsread() == 0 )
			{
				noticeBean.setIsread( 1 );
				mNoticeAdapter.notifyItemChanged( index );
			}
		}
	}

	@Override
	public void showKeyBoard()
	{
		// The search hint label is hidden while the keyboard is up and restored on hide only if
		// the search box is still empty.
		mTvSearchLable.setVisibility( View.GONE );
		KeyboardUtils.showEditCursor( mEditSearch, true );

	}

	@Override
	public void hidekeyBoard()
	{
		if ( TextUtils.isEmpty( mEditSearch.getText() ) )
		{
			mTvSearchLable.setVisibility( View.VISIBLE );

		}
		KeyboardUtils.showEditCursor( mEditSearch, false );

	}
}

/*
 * Shows one news item loaded through NewDetailPresentImpl. The ids come from the launching
 * intent's extras and initData sends them as a request; the presenter answers through showData,
 * which fills the header texts, renders the HTML body in a lazily added MyWebView and lists the
 * attachments. Tapping an attachment first checks storage permissions on API 23 and above. It then
 * opens the local file or asks the presenter to download it, and the DownloadFileListener updates
 * the item's exist and canClick flags. Here an attachment's local name is always attachid followed
 * by objname, under the external storage root.
 */
package cn.com.pelletro.PMSMaster.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.PMSMaster.app.customviews.MyWebView;
import cn.com.pelletro.PMSMaster.app.modle.bean.NewDtailBean;
import cn.com.pelletro.PMSMaster.app.modle.bean.NewDtailBean.AttachsBean;
import cn.com.pelletro.PMSMaster.app.modle.listen.DownloadFileListener;
import cn.com.pelletro.PMSMaster.app.ui.BaseActivity;
import cn.com.pelletro.PMSMaster.app.ui.adapter.EnclosureAdapterTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.BasePresentTwo;
import cn.com.pelletro.PMSMaster.app.ui.present.impl.NewDetailPresentImpl;
import cn.com.pelletro.PMSMaster.app.ui.views.impl.NewDtailView;
import cn.com.pelletro.PMSMaster.util.FileOpenUtil;
import cn.com.pelletro.PMSMaster.util.PermessionDialog;
import cn.com.pelletro.mylibrary.resourcelibrary.file.FileUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.SimpleClickListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新闻资讯详情
 */
public class NewsDetailActivity extends BaseActivity implements NewDtailView
{
	/**
	 * Rebuilt by every initView call, so each new intent starts with an empty attachment list
	 * until showData runs.
	 */
	private EnclosureAdapterTwo	enclosureAdapter;
	@BindView( R.id.ll_webview ) LinearLayout	llWebview;
	@BindView( R.id.ed_url ) EditText			edUrl;
	@BindView( R.id.tv_theme ) TextView			tvTheme;
	@BindView( R.id.recyclerView_enclosure ) RecyclerView	recyclerViewEnclosure;
	@BindView( R.id.tv_sender ) TextView					tvSender;
	@BindView( R.id.tv_time ) TextView						tvTime;
	@BindView( R.id.tv_department ) TextView				tvDepartment;
	/**
	 * categoryid and id are read from the extras in initView and sent as request parameters by
	 * initData.
	 */
	private String							categoryid;
	private String							id;
	private static final int				REQUEST_EXTERNAL_STORAGE	= 1;
	private static String[]					PERMISSIONS_STORAGE			= { Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE };

	private NewDetailPresentImpl		newDetailPresent;
	private MyWebView					mWebView;
	private final static String TAG	= "NewsDetailActivity";
	/**
	 * Set only by onNewIntent. When non-null, initView reads its extras instead of getIntent(),
	 * which still returns the launching intent because setIntent is never called.
	 */
	private Intent		onNewIntent;

	@Override
	protected void onCreate( @Nullable Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_news_detail );
		ButterKnife.bind( this );
		// The presenter must exist before initData, which calls request on it.
		newDetailPresent = new NewDetailPresentImpl( this );

		initView();
		initData();
	}

	@Override
	protected void onNewIntent( Intent intent )
	{
		// Stored before initView so the re-run reads the new intent's extras.
		this.onNewIntent = intent;
		initView();
		initData();

		super.onNewIntent( intent );
	}

	private void initView()
	{
		Bundle extras;
		if ( onNewIntent != null )
		{
			extras = onNewIntent.getExtras();
		}
		else
		{
			extras = getIntent().getExtras();
		}
		// Extras are required; an intent without them makes getString throw a NullPointerException
		// here.
		categoryid = extras.getString( "categoryid" );
		id = extras.getString( "id" );
		enclosureAdapter = new EnclosureAdapterTwo();
		recyclerViewEnclosure.setLayoutManager( new LinearLayoutManager( this ) );
		recyclerViewEnclosure.setAdapter( enclosureAdapter );
		// One listener serves the attachment taps; a new intent's rerun adds no other.
		if ( onNewIntent == null )
		{
			recyclerViewEnclosure.addOnItemTouchListener( new OnItemChildClickListener()
			{

				@Override
				public void onSimpleItemChildClick( BaseQuickAdapter adapter, View view, int position )
				{
					// On API 23 and above, a missing permission only triggers the request and returns,
					// so the user has to tap the attachment again once it is granted.
					if ( Build.VERSION.SDK_INT > 22 )
					{
						int permissionW = ActivityCompat.checkSelfPermission( NewsDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE );
						int permissionR = ActivityCompat.checkSelfPermission( NewsDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE );
						if ( permissionW != PackageManager.PERMISSION_GRANTED || permissionR != PackageManager.PERMISSION_GRANTED )
						{
							ActivityCompat.requestPermissions( NewsDetailActivity.this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE );
							return;
						}
					}
					AttachsBean item = (AttachsBean) adapter.getItem( position );
					// Rejects any attachid plus objname that resolves outside external storage before
					// it is opened or downloaded.
					if ( !isInsideExternalStorage( item.getAttachid() + item.getObjname() ) )
					{
						Log.e( TAG, "附件路径无效" );
						return;
					}
					if ( item.isExist() )
					{
						FileOpenUtil.openFile( NewsDetailActivity.this, item.getAttachid() + item.getObjname() );
					}
					else
					{
						// canClick is false while onProcess reports progress below 1, so repeated taps
						// cannot start a second download of the same item.
						if ( !item.isCanClick() )
						{
							Log.e( TAG, "还未下载完成" );
							return;
						}
						Map< String, String > map = new HashMap<>();
						map.put( "action", "doSingleBatchDownload" );
						map.put( "attachIds", item.getAttachid() );
						// The progress bar of the tapped row is handed to the presenter along with the
						// file name, so that row shows the download.
						ProgressBar pb = (ProgressBar) view.findViewById( R.id.progressbar_notice_detial );
						newDetailPresent.downLoadFile( map, pb, item.getAttachid() + item.getObjname(), new DownloadFileListener()
						{
							@Override
							public void onSucess( String path )
							{
								if ( !TextUtils.isEmpty( path ) )
								{
									edUrl.setText( "下载的url:" + path );
								}
								else
								{
									Log.e( SimpleClickListener.TAG, "onSucess:" + path );
									item.setExist( true );
									item.setCanClick( true );
									FileOpenUtil.openFile( NewsDetailActivity.this, item.getAttachid() + item.getObjname() );
								}
							}

							@Override
							public void onProcess( float process )
							{
								Log.e( SimpleClickListener.TAG, "onProcess:" + process );
								// Any value of 1 or more counts as finished: 0.4 keeps the item
								// blocked, 1.0 marks it existing and clickable, so the next tap opens
								// it.
								if ( process >= 1f )
								{
									item.setExist( true );
									item.setCanClick( true );
								}
								else
								{
									item.setCanClick( false );
								}
							}

							@Override
							public void onError( Exception e )
							{
								e.printStackTrace();
								String error = e.getMessage();
								edUrl.setText( edUrl.getText().toString() + "\n" + "异常信息：" + error );
								Log.e( SimpleClickListener.TAG, "onError" );
								// Unblocks the item so the user can retry; the error message is
								// appended to edUrl rather than replacing its text.
								item.setCanClick( true );
							}
						} );
					}
				}
			} );
		}

	}

	/**
	 * Resolves name against the canonical external storage root and canonicalizes the result,
	 * which collapses ".." and links. Only a path strictly below the root passes, so "x/../../y"
	 * returns false. A canonicalization IOException also returns false.
	 */
	private static boolean isInsideExternalStorage( String name )
	{
		try
		{
			File base = Environment.getExternalStorageDirectory().getCanonicalFile();
			File target = new File( base, name ).getCanonicalFile();
			// The added separator stops a sibling from matching by prefix: for base /a/b, the
			// target /a/bc/f fails, while /a/b/f passes.
			return target.getPath().startsWith( base.getPath() + File.separator );
		}
		catch ( IOException e )
		{
			return false;
		}
	}

	private void initWebView( String content )
	{
		// The web view is created and added to llWebview once, then reused by later showData
		// calls, such as after a new intent.
		if ( mWebView == null )
		{
			mWebView = new MyWebView( this );
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
			mWebView.setLayoutParams( params );
			llWebview.addView( mWebView );
		}
		if ( Build.VERSION.SDK_INT > 21 )
		{
			mWebView.setTextSize( 220 );
		}
		// The body is loaded as an HTML string, not from a URL.
		mWebView.loadDataWithBaseURL( "", content, "text/html", "utf-8", null );

	}

	private void initData()
	{
		Map< String, String > map = new HashMap<>();
		map.put( "categoryid", categoryid );
		map.put( "id", id );
		map.put( "title", "" );
		newDetailPresent.request( map );
	}

	@Override
	public void setTitle()
	{
		setTitleName( getString( R.string.new_detail_text ) );
	}

	@Override
	protected View getLoadingTargetView()
	{
		return mFlContent;
	}

	@Override
	public void showData( NewDtailBean data )
	{
		tvSender.setText( data.getSender() );
		tvDepartment.setText( data.getOrgname() );
		tvTime.setText( data.getModififydate() + " " + data.getModififytime() );
		tvTheme.setText( data.getTitle() );

		initWebView( data.getContent() );
		List< AttachsBean > list = data.getAttachs();
		// Marks each attachment by whether the file already exists under the external storage
		// root, which decides between opening and downloading on tap.
		for ( int i = 0 ; i < list.size() ; i++ )
		{
			AttachsBean enBean = list.get( i );
			String path = enBean.getAttachid() + enBean.getObjname();
			String sdRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
			String fullPath = sdRoot + "/" + path;
			if ( FileUtil.isFileExist( fullPath ) )
			{
				enBean.setExist( true );
			}
			else
			{
				enBean.setExist( false );
			}
		}
		// Replaces the adapter's contents, so a second showData does not append duplicates.
		enclosureAdapter.setNewData( list );

	}

	@Override
	protected void onDestroy()
	{
		// The web view is torn down and the reference cleared before the base class finishes
		// destruction.
		if ( mWebView != null )
		{
			mWebView.destroyWebview();
			mWebView = null;
		}
		super.onDestroy();
	}

	@Override
	protected BasePresentTwo getPresentImpl()
	{
		return newDetailPresent;
	}

	/**
	 * 用于处理返回按钮事件
	 */
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		// Back steps through the web view's history first. Returning without calling super keeps
		// the activity from handling back until there is no history left.
		if ( ( keyCode == KeyEvent.KEYCODE_BACK ) && ( mWebView != null ) && mWebView.canGoBack() )
		{
			mWebView.goBack();
			return false;
		}
		else
		{
			return super.onKeyDown( keyCode, event );
		}
	}

	@Override
	protected void clickNetErrorRetry()
	{
		super.clickNetErrorRetry();
		initData();
	}

	@Override
	public void onRequestPermissionsResult( int permsRequestCode, String[] permissions, int[] grantResults )
	{
		switch ( permsRequestCode )
		{
			case REQUEST_EXTERNAL_STORAGE:
				// Only the first result is checked, which belongs to READ_EXTERNAL_STORAGE because
				// of the order in PERMISSIONS_STORAGE. A denial shows a dialog pointing the user
				// to settings.
				if ( !( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) )
				{
					PermessionDialog.showPerssionDialog( NewsDetailActivity.this, "请到设置界面检查读写存储权限" );
				}
				break;
		}
	}

}

/*
 * Sets up the app's SDKs and services when a process starts. create stores the instance and
 * process name, and init must follow it: init registers a fixed list of InitTask subclasses with a
 * ModuleRegistry, starts X5 web-kernel setup on a background thread, then asks the registry to run
 * the registered tasks with the context. CoreInitTask, registered first, sets the global context
 * and logger that later tasks and log calls rely on. Each other task sets up one concern such as
 * crash reporting, statistics, hot-fix patching, DNS, WeChat login, the video player, or cache,
 * database and sharing.
 */
package com.tencent.txentertainment.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.ImageView;

import com.meituan.android.walle.WalleChannelReader;
import com.tencent.app.AppContext;
import com.tencent.app.BaseActivity;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.bugreport.BugReporter;
import com.tencent.cache.CacheManager;
import com.tencent.feedback.eup.HotFixManager;
import com.tencent.image.ImageLoader;
import com.tencent.log.LogUtil;
import com.tencent.logging.core.CrashLogger;
import com.tencent.logging.core.LogLevel;
import com.tencent.login.wechat.LoginIntentHandler;
import com.tencent.module.ModuleRegistry;
import com.tencent.msdk.dns.MSDKDnsResolver;
import com.tencent.oneshare.OneShare;
import com.tencent.qqlive.mediaplayer.api.TVK_SDKMgr;
import com.tencent.qqlive.mediaplayer.config.TencentVideo;
import com.tencent.reporting.protocol.ReportAgentProvider;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.startup.task.InitTask;
import com.tencent.statistics.StatisticsReporter;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.AppConstants;
import com.tencent.txentertainment.GlobalInfo;
import com.tencent.txentertainment.R;
import com.tencent.txentertainment.apputils.httputil.HttpHelper;
import com.tencent.txentertainment.database.DatabaseManager;
import com.tencent.txentertainment.splash.SplashActivity;
import com.tencent.utils.AppInfoUtils;
import com.tencent.utils.DirManager;
import com.tencent.utils.GifDownloader;
import com.tencent.utils.ProcessUtils;
import com.tencent.utils.SystemUtils;
import com.tencent.utils.ThreadUtils;
import com.tencent.view.ninegrid.NineGridView;

import java.io.IOException;
import java.util.Properties;

import pl.droidsonroids.gif.GifDrawable;

public class AppInitializer {
    private static AppInitializer instance;
    private static String TAG = AppInitializer.class.getSimpleName();
    /**
     * Static and set by create; initX5Environment calls endsWith on it, so create must run with a
     * non-null name before init.
     */
    private static String processName;
    private Context context;
    private ModuleRegistry moduleRegistry;


    static AppInitializer create(Context context, String processName) {
        instance = new AppInitializer(context);
        AppInitializer.processName = processName;
        return instance;
    }

    private AppInitializer(Context context) {
        this.context = context;
    }

    /**
     * Registration must finish before registerContext, since that step runs what the registry
     * holds at that moment; X5 setup is started in between on another thread and is not awaited.
     */
    void init() {
        registerPrimaryModules();
        registerModules();
        registerExtraModules();

        initX5Environment();
        registerContext();
    }

    /**
     * 主要模块初始化函数
     */
    private void registerPrimaryModules() {
        // A new registry is made on each call, so calling init twice drops the earlier
        // registrations.
        moduleRegistry = new ModuleRegistry();
        moduleRegistry.register(new CoreInitTask());
    }

    /**
     * 注册各个模块
     */
    private void registerModules() {
        // Tasks here such as HotFixInitTask and OtherInitTask read AppContext.getContext(), which
        // CoreInitTask sets, so CoreInitTask is registered ahead of them.
        moduleRegistry.register(new CrashReportInitTask());
        moduleRegistry.register(new MtaInitTask());
        moduleRegistry.register(new HotFixInitTask());
        moduleRegistry.register(new BeaconInitTask());
        moduleRegistry.register(new DnsInitTask());
        moduleRegistry.register(new WxInitTask());
        moduleRegistry.register(new TvkInitTask());
        moduleRegistry.register(new OtherInitTask());
    }

    /**
     * 注册额外模块
     */
    private void registerExtraModules() {

    }

    /**
     * 初始化x5环境
     */
    private void initX5Environment() {
        // Marks the global tools-process flag for a process named like "<package>:tools"; this
        // method only ever sets it to true.
        if (processName.endsWith(":tools")) {
            GlobalInfo.setIsToolsProcess(true);
        }
        //初始化X5环境
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {

                QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
                    @Override
                    public void onViewInitFinished(boolean isX) {
                        LogUtil.debug(TAG, " x5内核是否加载成功 " + isX);
                    }

                    @Override
                    public void onCoreInitFinished() {

                    }
                };
                // Runs on the ThreadUtils worker; the callback only logs whether the X5 view
                // kernel loaded.
                QbSdk.initX5Environment(context, cb);

                LogUtil.info(TAG, ThreadUtils.getThreadName() + " | isMain ");
            }
        });
    }

    /**
     * 执行模块注册
     */
    private void registerContext() {
        moduleRegistry.initModules(context);
    }

	/**
	 * 核心初始化代码
	 */
	static class CoreInitTask extends InitTask<Void> {

		@Override
		protected void execute() {
			// Both context holders and GlobalInfo are set before the logger, because later tasks
			// and log calls read them.
			AppContext.setContext(getContext());
			ApplicationContextHolder.setContext(getContext());
			GlobalInfo.initGlobalInfo(getContext());

			// 打印日志相关， TLog 初始化相关
			initLogger();

		}

		private void initLogger() {
			String logDir = DirManager.getLogDir();
			String processName = ProcessUtils.getProcessName(getContext());
			// Secondary processes tag crash logs with their process name, or with the pid as text
			// when the name is empty, e.g. "12345"; the main process keeps the default tag.
			if (!ProcessUtils.isMainProcess(getContext())) {
				CrashLogger.setProcessName(TextUtils.isEmpty(processName) ? "" + android.os.Process.myPid() : processName);
			}
			CrashLogger.init(logDir, 3, 3);
			CrashLogger.setLogLevel(LogLevel.INFO);
			// TLogImpl becomes LogUtil's backend before logDeviceInfo runs, so the device summary
			// goes through it.
			LogUtil.LoggerHolder.setLogger(new TLogImpl());

			logDeviceInfo();
		}

		private void logDeviceInfo() {
			String info = "";
			info += "MODEL:" + Build.MODEL;
			info += "\nBOARD:" + Build.BOARD;
			info += "\nBRAND:" + Build.BRAND;
			info += "\nDEVICE:" + Build.DEVICE;
			info += "\nPRODUCT:" + Build.PRODUCT;
			info += "\nDISPLAY:" + Build.DISPLAY;
			info += "\nHOST:" + Build.HOST;
			info += "\nID:" + Build.ID;
			info += "\nUSER:" + Build.USER;
			info += "\nCPU_ABI:" + Build.CPU_ABI;
			info += "\n";

			try {
				PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(
						getContext().getPackageName(), 0);
				// %04d zero-pads versionCode to four digits, e.g. 37 prints as 0037; if the
				// package lookup fails this line is left out and the Build fields are still
				// logged.
				info += String.format("AppVersion:(%s)(%04d)(%d)", packageInfo.versionName, packageInfo.versionCode,
						10037);
			} catch (PackageManager.NameNotFoundException e) {
			}

			LogUtil.info("SystemCore", info);
		}

		@Override
		protected String getTaskName() {
			return "CoreInit Init";
		}
	}

	/**
	 * MTA相关初始化
	 */
	static class MtaInitTask extends InitTask<Void> {

		@Override
		protected void execute() {
			// MTA相关初始化
			String channel = WalleChannelReader.getChannel(getContext());
			StatisticsReporter.init(getContext(), channel);
		}

		@Override
		protected String getTaskName() {
			return "MTA Init";
		}
	}

	/**
	 * 数平相关初始化
	 */
	static class BeaconInitTask extends InitTask<Void> {

		@Override
		protected void execute() {
			// 数平相关初始化
			ReportAgentProvider.getAgent().init(getContext(), WalleChannelReader.getChannel(getContext()));
		}

		@Override
		protected String getTaskName() {
			return "Beacon Init";
		}
	}

	/**
	 * DNS 初始化
	 */
	static class DnsInitTask extends InitTask<Void> {

		@Override
		protected void execute() {
			// DNS相关初始化
			MSDKDnsResolver.getInstance().init(getContext());
		}

		@Override
		protected String getTaskName() {
			return "DNS Init";
		}
	}

	/**
	 * 其他初始化：缓存、数据库、分享以及九宫格图片加载
	 */
	static class OtherInitTask extends InitTask<Void> {

		@Override
		protected void execute() {
			CacheManager.init(getContext());
			DatabaseManager.getInstance().initDatabase(getContext(), "TxEntertainment");
			OneShare.getInstance(getContext()).init();

			NineGridView.setImageLoader(new NineGridView.ImageLoader() {
				@Override
				public void displayImage(Context context, final ImageView imageView, String s) {
					// Any URL containing "gif" anywhere, not only as the extension, is fetched as
					// raw bytes and decoded into a GifDrawable; other URLs go through ImageLoader
					// with bg_default as the placeholder.
					if (s.contains("gif")) {
						GifDownloader downloader = new GifDownloader(HttpHelper.getClient());
						downloader.setCallback(new GifDownloader.DownloadCallback() {
							@Override
							public void onDownloaded(byte[] gifBuffer) {
								try {
									GifDrawable gifDrawable = new GifDrawable(gifBuffer);
									imageView.setImageDrawable(gifDrawable);
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						});
						downloader.download(AppContext.getContext(), s);
					} else {
						ImageLoader.loadUrlDirect(imageView, s, AppContext.getContext(), R.drawable.bg_default);
					}
				}

				@Override
				public Bitmap getCachedBitmap(String s) {
					// Returns null for every URL, so no cached bitmap is supplied to the grid.
					return null;
				}
			});
		}

		@Override
		protected String getTaskName() {
			return "Other init";
		}
	}

	/**
	 * 微信相关初始化
	 */
	static class WxInitTask extends InitTask<Void> {
		@Override
		protected void execute() {
			//微信 相关初始化
			LoginIntentHandler.init(getContext());
		}

		@Override
		protected String getTaskName() {
			return "WxInit";
		}
	}

	/**
	 * hotfix 热修复初始化
	 */
	static class HotFixInitTask extends InitTask<Void> {
		@Override
		protected void execute() {
			//热修复配置
			HotFixManager.configure(true, false);

			String channel = WalleChannelReader.getChannel(AppContext.getContext());
			// Debug mode is turned on when no channel is read or the channel is txenter; other
			// channels skip this call.
			if (StringUtils.isEmpty(channel) || "txenter".equals(channel)) {
				HotFixManager.setDebugMode(TencentVideo.getApplicationContext(), true);
			}

			// The listener and debug mode are both set before HotFixManager.init at the end of
			// this method.
			HotFixManager.setPatchListener(new BetaPatchListener() {
				@Override
				public void onPatchReceived(String s) {
					// start download
				}

				@Override
				public void onDownloadReceived(long l, long l1) {
					// download more
				}

				@Override
				public void onDownloadSuccess(String s) {
					// download success
				}

				@Override
				public void onDownloadFailure(String s) {
					// download failure

				}

				@Override
				public void onApplySuccess(String s) {
					// apply success
					StatisticsReporter.report("tinker_patch_apply_success", buildTinkerProps());

					// show dialog
					if (BaseActivity.getOnResumeActivity() != null
							&& AppConstants.ENABLE_HOTFIX_RESTART) {
						AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.getOnResumeActivity());
						builder.setMessage("我们刚完成了一个小更新，点击重启开始新的体验");
						builder.setPositiveButton("开始新体验", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								SystemUtils.restartApp(TencentVideo.getApplicationContext(), SplashActivity.class);
							}
						});
						// The dialog cannot be cancelled, so the restart button is the only way
						// out of it.
						builder.setCancelable(false);
						builder.create().show();
					} else {
						LogUtil.warn("showHotFixTips", BaseActivity.getOnResumeActivity() + " | " + AppConstants.ENABLE_HOTFIX_RESTART);
					}


				}

				@Override
				public void onApplyFailure(String s) {
					// apply failure
					StatisticsReporter.report("tinker_patch_apply_failure", buildTinkerProps());
				}

				@Override
				public void onPatchRollback() {
					StatisticsReporter.report("tinker_patch_roll_back", buildTinkerProps());
				}
			});

			HotFixManager.init(TencentVideo.getApplicationContext());
		}

		@Override
		protected String getTaskName() {
			return "HotFixInit Init";
		}

		private Properties buildTinkerProps() {
			Properties properties = new Properties();
			properties.put("device_model", Build.MODEL);
			properties.put("device_brand", Build.BRAND);
			// SDK_INT is stored as an Integer, while the other three values are strings.
			properties.put("device_sdk_int", Build.VERSION.SDK_INT);
			properties.put("app_version", AppInfoUtils.getVersionName(AppContext.getContext()));
			return properties;
		}
	}

	/**
	 * CrashReport 初始化
	 */
	static class CrashReportInitTask extends InitTask<Void> {
		@Override
		protected void execute() {
			String logDir = DirManager.getLogDir();
			// Crash reports use the same log directory that CoreInitTask gives CrashLogger.
			BugReporter.init(getContext(), logDir, true);
		}

		@Override
		protected String getTaskName() {
			return "CrashReport Init";
		}
	}

	/**
	 * 腾讯视频 SDK 初始化
	 */
	static class TvkInitTask extends InitTask<Void> {

		@Override
		protected void execute() {
			TVK_SDKMgr.initSdk(getContext(), sdkKey, "");
		}

		@Override
		protected String getTaskName() {
			return "TVK Init";
		}

		String sdkKey = "YOUR_TVK_SDK_KEY";
	}

}

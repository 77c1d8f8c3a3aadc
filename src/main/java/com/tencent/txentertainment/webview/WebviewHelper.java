/*
 * Static helpers shared by the web view screens: url tests and query parsing, WebView settings and
 * teardown, and two checks driven by remote config strings from StatisticsReporter.getConfig.
 * shouldSniff builds on isSiteMatch, parseQueryParams feeds the showtitle check in
 * JsBridgeChromeClient, and isBaiduPanLink gates the scripts of BaiduPanWebviewHandler.
 */
package com.tencent.txentertainment.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.tencent.statistics.StatisticsReporter;
import com.tencent.log.LogUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.utils.StringUtils;
import com.tencent.txentertainment.bean.WebviewLaunchBean;
import com.tencent.utils.AppInfoUtils;
import com.tencent.utils.AppPaths;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebviewHelper {
  /**
   * webview跳转意图中，是否有额外跳转至视频页的标记
   */
  public static final String INTENT_NAME_TO_VIDEO = "ToVideo";
  public static final String INTENT_NAME_VIDEO_NAME = "VideoName";
  public static final String INTENT_NAME_WEB_URL = "WebUrl";
  public static final String INTENT_NAME_WEB_TITLE = "WebTitle";
  public static final String INTENT_NAME_COOKIE = "CookieStr";

  public static boolean isSiteMatch(String domain, String site) {
    Pattern pattern =
        Pattern.compile("^https?\\:\\/\\/(\\w+\\.)?(" + site + ")\\" + ".(com|cn|tv|top)");
    Matcher matcher = pattern.matcher(domain);
    return matcher.find();
  }

  public static void destroyWebview(WebView webview, ViewGroup viewGroup) {
    if (webview != null) {
      // Detach and destroy run in opposite orders depending on whether the API level is at least
      // LOLLIPOP; a null parent skips only the detach.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        if (viewGroup != null) {
          viewGroup.removeView(webview);
        }
        webview.removeAllViews();
        webview.destroy();
      } else {
        webview.removeAllViews();
        webview.destroy();
        if (viewGroup != null) {
          viewGroup.removeView(webview);
        }
      }
    }
  }

  public static String getHost(String url) {
    String host = "";
    try {
      URL urlInfo = new URL(url);
      host = urlInfo.getHost();
    } catch (MalformedURLException e) {
      e.printStackTrace();
    }
    return host;
  }

  /** 格式化URL的参数。 */
  public static Map<String, String> parseQueryParams(String url) {
    // Collections.EMPTY_MAP is immutable, so callers must not add to the result for null or empty
    // input.
    if (StringUtils.isEmpty(url)) return Collections.EMPTY_MAP;
    try {
      Map<String, String> params = new HashMap<String, String>();

      // Only the text between the first and second '?' is parsed, and a '#' fragment stays in the
      // last value. Example: p?showtitle=0&x=a%20b gives {showtitle=0, x=a b}.
      String[] urlParts = url.split("\\?");
      if (urlParts.length > 1) {
        String query = urlParts[1];
        if (query.contains("&")) {
          String[] parts = query.split("&");
          for (String part : parts) {
            putQueryParam(params, part);
          }
        } else {
          putQueryParam(params, query);
        }
      }
      return params;
    } catch (UnsupportedEncodingException e) {
      // Every Java platform must support UTF-8, so this branch marks a state that cannot occur.
      AssertionError error = new AssertionError(e);
      throw error;
    }
  }

  private static void putQueryParam(Map<String, String> params, String param)
      throws UnsupportedEncodingException {
    // split drops trailing empty strings: "a=" yields [a] and the value "", "a=b=c" keeps only b,
    // and an empty segment from "&&" stores the empty key. A later duplicate key overwrites an
    // earlier one.
    String[] keyValue = param.split("=");
    if (keyValue == null || keyValue.length == 0) {
      return;
    }
    try {
      String key = URLDecoder.decode(keyValue[0], "UTF-8");
      params.put(key, keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
    } catch (IllegalArgumentException e) {
      params.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
    }
  }

  /** 配置WebSettings */
  public static WebSettings configureSettings(Context context, WebView webView, String userAgent,
      boolean disableMultiWindows) {
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setSavePassword(false);
    settings.setSupportMultipleWindows(false);

    settings.setDomStorageEnabled(true);
    settings.setTextZoom(100);
    // The flag only controls the user-agent suffix with the app version name; multiple windows are
    // turned off above in every case.
    if (disableMultiWindows) {
      settings.setUserAgentString(settings.getUserAgentString() + ";ua-bikan-app/" + AppInfoUtils
          .getVersionName(context));
    }

    settings.setPluginsEnabled(true);
    settings.setDatabaseEnabled(true);
    settings.setLoadWithOverviewMode(true);
    settings.setUseWideViewPort(true);
    settings.setAppCacheEnabled(true);

    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    // 1024 * 1024 * 10 = 10,485,760 bytes, kept in a cache subfolder of the app cache directory.
    settings.setAppCacheMaxSize(1024 * 1024 * 10);
    String appCachePath =
        AppPaths.getInstance(context).getCacheDirPath() + File.separator + "cache";
    settings.setAppCachePath(appCachePath);
    settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    settings.setLoadsImagesAutomatically(true);

    // These setters exist from JELLY_BEAN on; file-scheme pages are then kept from reading other
    // files or origins.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      settings.setAllowFileAccessFromFileURLs(false);
      settings.setAllowUniversalAccessFromFileURLs(false);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // 兼容模式
      settings.setMixedContentMode(2);

    }

    return settings;
  }

  public static boolean isBaiduPanLink(String url) {

    if (!TextUtils.isEmpty(url) && (url.startsWith("https://pan.baidu.com") || url.startsWith
        ("http://pan.baidu.com"))) {
      return true;
    } else {
      return false;
    }
  }

  public static String extractPassword(String url) {
    if (!StringUtils.isEmpty(url)) {
      // Uses the first occurrence of the marker and requires at least one char after it. One
      // leading ASCII or full-width colon is removed before trimming, then at most 4 chars are
      // kept: x<marker>: ab12 rest gives ab12, while a space before the colon keeps the colon,
      // giving :ab1.
      int passwordIndex = url.indexOf("密码");
      if (passwordIndex > -1 && passwordIndex + "密码".length() < url.length()) {
        String right = url.substring("密码".length() + passwordIndex, url.length());
        String firstChar = right.substring(0, 1);
        if (firstChar.contains(":") || firstChar.contains("：")) {
          right = right.substring(1, right.length());
        }
        right = right.trim();
        if (right.length() > 4) {
          right = right.substring(0, 4);
        }
        return right;
      }
    }
    return "";
  }

  public static boolean isToVideo(Intent intent) {
    return intent != null && intent.getBooleanExtra(INTENT_NAME_TO_VIDEO, false);
  }

  public static boolean canFullScreen(WebviewLaunchBean webviewLaunchBean) {
    boolean videoFullScreenEnable = false;
    // With the default 'true|10010', 10010 is below 10037, so full screen stays off; an unparsable
    // number also leaves it off.
    String enableRecommendedPageByCurrentApiLevel =
        StatisticsReporter.getConfig("fullscreen_tag", "true|10010");
    if (!StringUtils.isEmpty(enableRecommendedPageByCurrentApiLevel)) {
      String[] split = enableRecommendedPageByCurrentApiLevel.split("\\|");
      if (split.length >= 2) {
        String recomment = split[0];
        String api = split[1];
        LogUtil.info("webview111", "canFullScreen|recomment: " + recomment + "-----" + api);
        try {
          int targetAPI = Integer.parseInt(api);
          if (targetAPI >= 10037) {
            videoFullScreenEnable = Boolean.parseBoolean(recomment);
          }
        } catch (NumberFormatException e) {

        }
      }
    }
    // Also requires API 17 or higher and a launch bean flagged isToVideo.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
        && webviewLaunchBean != null
        && webviewLaunchBean.isToVideo
        && videoFullScreenEnable;
  }

  public static boolean shouldSniff(String url) {
    boolean sniffable = false;
    // The config holds '|'-separated site patterns; any single match through isSiteMatch enables
    // sniffing, and an empty value disables it.
    String crossServer =
        StatisticsReporter.getConfig("sniff_white_list", "acfun|bilibili");
    if (!StringUtils.isEmpty(crossServer)) {
      if (crossServer.contains("|")) {
        String[] split = crossServer.split("\\|");
        sniffable = false;
        for (String s : split) {
          if (isSiteMatch(url, s)) {
            sniffable = true;
            break;
          }
        }
      } else {
        sniffable = isSiteMatch(url, crossServer);
      }
    }
    return sniffable;
  }

  /**
   * Returns false when there is no history, so the caller can handle back itself.
   */
  public static boolean goBackIfPossible(WebView mWebview) {
    if (mWebview != null && mWebview.canGoBack()) {
      mWebview.goBack();
      return true;
    }
    return false;
  }

  /**
   * Only non-empty urls with one of three fixed prefixes pass; the test prefix is accepted over
   * http only.
   */
  public static boolean isBikanUrl(String url) {
    return !StringUtils.isEmpty(url)
        && (
        url.startsWith("http://app.example")
            || url.startsWith("https://app.example")
            || url.startsWith("http://test.app.example")
    );
  }
}

/*
 * Loads the wns_en native library once, when the class is initialised, and wraps its native key
 * methods. Each public wrapper returns null while loading has not succeeded. isLoaded retries the
 * load whenever the flag is still false, and finalize calls native release.
 */
package com.tencent.wns.openssl;

import android.os.Build;

import cloudwns.common.NativeLibLoader;
import cloudwns.log.WnsLogger;

public class OpenSSLNative {

	/**
	 * Volatile, so a successful load made on one thread is seen by isLoaded on other threads.
	 */
	private static volatile boolean loaded = false;

	static
	{
		loadNative();
	}

	/**
	 * 判断 wns_en.so 共享库是否加载成功
	 * 
	 * @return true：加载成功<br>
	 *         false：加载失败
	 */
	public static boolean isLoaded()
	{
		// A failed earlier attempt is retried on every call until one succeeds.
		if (!loaded)
			loadNative();
		return loaded;
	}

	private static void loadNative()
	{
		try
		{
			if (!NativeLibLoader.loadLibrary("wns_en", "wnslib"))
			{
				String cpuAbi = android.os.Build.CPU_ABI;
				String msg = "";
				// fall back to the system loader on 64-bit runtimes
				if (NativeLibLoader.is64BitRuntime())
				{
					try
					{
						System.loadLibrary("wns_en");
						WnsLogger.info("OpenSSLNative", "try to load 64 bit wns_en so succ.");
					}
					catch (UnsatisfiedLinkError e)
					{
						msg = "try to load 64 bit wns_en so fail,plz check proj/libs/" + cpuAbi + "/libwns_en.so file exist or not." + e;
						WnsLogger.warn("OpenSSLNative", msg);
					}
				}
			}
			else
			{
				WnsLogger.info("OpenSSLNative", "try to 32 bit wns_en succ.");
			}

			// Runs even when neither loader succeeded; a missing library then makes this call
			// throw, the catch below handles it, and loaded stays false.
			native_init();
			loaded = true;
		}
		catch (Throwable e)
		{
			WnsLogger.error("OpenSSLNative", "load wns_en failed", e);
			loaded = false;
		}

	}

	public native static void native_init();

	private native byte[] generatePubKey(String pubKey);

	private native byte[] generatePriKey(byte[] privateKey, String pub);

	private native void release();

	public byte[] derivePubKey(String pubKey)
	{
		if (isLoaded())
			return generatePubKey(pubKey);
		return null;
	}

	public byte[] derivePriKey(byte[] privateKey, String pub)
	{
		if (isLoaded())
			return generatePriKey(privateKey, pub);
		return null;
	}

	@Override
	public void finalize()
	{
		WnsLogger.info("OpenSSLNative", "finalize");
		release();
	}
}

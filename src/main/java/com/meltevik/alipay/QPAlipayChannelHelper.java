/*
 * Runs Alipay payments through the Alipay SDK and passes each result on to registered Handlers.
 * toPay calls PayTask.payV2 on a new thread, then posts the raw result map to resultHandler. That
 * Handler wraps the map in APAliPayResult and sends each observer a message with what 10 and a
 * Bundle holding status, result and memo. The observer list is shared across threads, and every
 * access to it locks on the list itself.
 */
package com.meltevik.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.meltevik.comm.QPLog;
import com.meltevik.plugin.APPluginActivity;

import java.util.ArrayList;
import java.util.Map;

public class QPAlipayChannelHelper {
	
	/**
	 * volatile makes the double-checked lock in getInstance publish a fully built object to other
	 * threads.
	 */
	public volatile static QPAlipayChannelHelper instance;
	public ArrayList<Handler> observers = new ArrayList<Handler>(1);
	
	public static QPAlipayChannelHelper getInstance(Context context) {
		
		if (instance == null) {
			synchronized (QPAlipayChannelHelper.class) {
				if (instance == null) {
					// Only the application context is passed. Building the instance also builds
					// resultHandler, which binds to this thread's Looper, so the first call must
					// come from a thread that has one or the Handler constructor throws.
					instance = new QPAlipayChannelHelper(context.getApplicationContext());
				}
			}
		}
		
		return instance;
	}
	
	public QPAlipayChannelHelper(Context context) {
		
	}
	
	
	/**
	 * Add an observer for the payment result
	 * 
	 * @param observer
	 */
	public void addObserver(Handler observer) {
		QPLog.i("QPAlipayChannelHelper", "addObserver observer:" + observer);
		synchronized (observers) {
            // The contains check makes a second add of the same Handler a no-op, so each observer
            // gets a result once.
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
	}
	
	
	/**
	 * Remove a previously added observer
	 * 
	 * @param observer
	 */
	public void removeObserver(Handler observer) {
		QPLog.i("QPAlipayChannelHelper", "removeObserver observer:" + observer);
		synchronized (observers) {
            if (observers.contains(observer)) {
                observers.remove(observer);
            }
        }
	}
	
	/**
	 * 获取当前支付宝的SDK版本号
	 * @param activity
	 * @return
	 */
	public String getSDKVersion(Activity activity) {
		String strVersion = new PayTask(activity).getVersion();
		QPLog.i("QPAlipayChannelHelper", "getSDKVersion:" + strVersion);
		return strVersion;
	}	
	
	@SuppressWarnings("rawtypes")
	public Handler resultHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Only what 1, posted by toPay, is handled; any other message is dropped.
			switch (msg.what) {
			case 1:
				QPLog.i("QPAlipayChannelHelper", "Result===================:" + msg.obj.toString());
				
				synchronized (observers) {
	                for (Handler observer : observers) {
	                    Message messageResult = new Message();
	                    messageResult.what = 10;
	                    
	                    // msg.obj is the map payV2 returned.
	                    APAliPayResult APResult = new APAliPayResult((Map<String, String>) msg.obj);
	                    
	                    Bundle data = new Bundle();
	 				    data.putString("status", APResult.getResultStatus());
	 				    data.putString("result", APResult.getResult());
	 				    data.putString("memo", APResult.getMemo());
	 				    messageResult.setData(data);
	                    observer.sendMessage(messageResult);
	                }
	            }   
			}
		}		
	};

	/**
	 * Start Alipay payment service
	 * 
	 * @param payInfo
	 */	
	public void toPay(Activity activity, String payInfo) {

		final String payInfo_forSend = payInfo;

		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {			
				Map<String, String> result = null;
				// activity must be an APPluginActivity or this cast throws. The payment runs
				// against its mProxyActivity; when that is null the thread ends without posting
				// anything, so observers get no result.
				Activity proxyActivity = ((APPluginActivity)activity).mProxyActivity;
				QPLog.i("QPAlipayChannelHelper","proxyActivity:" + proxyActivity);
				
				if (proxyActivity != null) {
					// 构造PayTask 对象
					PayTask alipay = new PayTask(proxyActivity);
					// 调用支付接口获取支付结果
					QPLog.i("QPAlipayChannelHelper", "payInfo=======================" + payInfo_forSend);
					// payV2 blocks until the user finishes in Alipay, which is why this runs off
					// the calling thread.
					result = alipay.payV2(payInfo_forSend, true);
					
					Message msg = new Message();
					msg.what = 1;
					msg.obj = result;
					resultHandler.sendMessage(msg);	
				}
				else {
					return;
				}
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
	/**
	 * Log the received intent
	 * 
	 * @param intent
	 */
	public void handleIntent(Intent intent){
		QPLog.i("QPAlipayChannelHelper", "handleIntent intent:" + intent);
	}
	
}

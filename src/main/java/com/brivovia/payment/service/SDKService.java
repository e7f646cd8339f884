/*
 * A bound Android service that hands clients a LocalBinder so they can reach the running instance,
 * and passes two lifecycle events to dispatchers obtained from DexLoader. Creation sends
 * Commands.StartService and unbinding sends Commands.StopService, each only when a dispatcher is
 * returned for that command. onDestroy and onStart add nothing beyond the superclass.
 */
package com.brivovia.payment.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.brivovia.payment.face.Commands;
import com.brivovia.payment.face.IDispatcher;
import com.brivovia.payment.sdk.dex.DexLoader;

public class SDKService extends Service {

	private final IBinder binder = new LocalBinder();

	public class LocalBinder extends Binder {
		public SDKService getService() {
			return SDKService.this;
		}
	}
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		 // A null dispatcher skips the start command silently, and unlike onUnbind, an exception
		 // here is not caught and escapes onCreate.
		 IDispatcher dispatcher = DexLoader.getInstance2().getDispatcher(Commands.StartService);
		 if(dispatcher!=null){
			 dispatcher.invoke(Commands.StartService, null,null,null);
		 }
	  }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		// The exception is caught and printed so that the superclass result is still returned.
		try{
		 IDispatcher dispatcher = DexLoader.getInstance2().getDispatcher(Commands.StopService);
		 if(dispatcher!=null){
			 dispatcher.invoke(Commands.StopService, null,null,null);
		 }
		}catch (Exception e) {
			e.printStackTrace();
		}
		return super.onUnbind(intent);
	}
}

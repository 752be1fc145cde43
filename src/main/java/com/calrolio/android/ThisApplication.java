/*
 * Application subclass that sets up process-wide services at startup. It installs MultiDex before
 * onCreate, then initializes the identifier helper, gives WebView a per-process data directory and
 * adjusts density. After a 100 ms delay it loads remote config, starts analytics and the app
 * controller, opens a GreenDao session and initializes the social and game SDKs. Exceptions in
 * either try block are printed and swallowed, so any later steps in that block do not run.
 */
package com.calrolio.android;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.calrolio.android.util.AppUtils;
import com.calrolio.android.common.core.AppController;
import com.calrolio.android.common.core.RemoteConfig;
import com.calrolio.android.common.helper.IdentifierHelper;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.DataSession;
import com.calrolio.android.data.entity.GreenDaoSchema;
import com.calrolio.android.database.DbOpenHelper;
import com.calrolio.android.framework.base.BaseApplication;
import com.ledong.lib.leto.Leto;
import com.leto.game.base.listener.ILoginCallBack;
import com.mob.MobSDK;
import com.umeng.commonsdk.UMConfigure;

import org.greenrobot.greendao.database.Database;

public class ThisApplication extends BaseApplication {

   /**
    * Stays null until the delayed task reaches its assignment, or for good if an earlier step in
    * that task throws.
    */
   private static DataSession dataStore;

   public static DataSession getDataStore() {
      return dataStore;
   }

   @Override
   protected void attachBaseContext(Context base) {
      super.attachBaseContext(base);
      // Runs before onCreate so classes in secondary dex files can load on platforms without
      // native multidex.
      MultiDex.install(this);
   }

   @Override
   public void onCreate() {
      super.onCreate();

      try {
         IdentifierHelper.getInstance().init(BaseApplication.getAppContext(), null);
      } catch (Exception e) {
         e.printStackTrace();
      }

      // From API 28, processes may not share one WebView data directory, so any process other than
      // the main package gets a suffix named after itself.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
         String processName = Application.getProcessName();
         if (!"com.calrolio.android".equals(processName)) {
            WebView.setDataDirectorySuffix(processName);
         }
      }

      AppUtils.adjustDensity(BaseApplication.getAppContext());

      // SDK and database setup runs shortly after startup
      new Handler().postDelayed(new Runnable() {
         @Override
         public void run() {
            try {
               RemoteConfig.loadFromCache();

               UMConfigure.init(ThisApplication.this, "YOUR_UMENG_APP_KEY", AppUtils.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, null);

               AppController.getInstance().init();

               DbOpenHelper dbOpenHelper = new DbOpenHelper(ThisApplication.this, "data-db");
               Database db = dbOpenHelper.getWritableDb();

               dataStore = new GreenDaoSchema(db).newSession();
               MobSDK.init(ThisApplication.this);
               MobSDK.getPrivacyPolicy(2);
               Leto.init(ThisApplication.this.getApplicationContext(), "YOUR_LETO_APP_ID");
               // Login requests from the game SDK open the app's own login screen.
               Leto.getInstance().setCustomLogin(BaseApplication.getAppContext(), new ILoginCallBack() {
                  @Override
                  public void show(Context context) {
                     JumpNavigator.openLogin();

                  }
               });
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }, 100L);
   }
}

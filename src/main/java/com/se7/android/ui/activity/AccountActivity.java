/*
 * Account screen that signs the user in through one of two third-party login managers, or signs
 * them out. It switches between a login panel and an account panel. A login click shows the
 * progress bar and starts the manager's flow, which answers through onSuccess, onCancel or onError
 * on this LoginCallback. onSuccess passes the bound source to LoginManager for the server login.
 * refreshUserHeader redraws the panels from LoginManager's user info, the state that every method
 * here reads. onLoginFail is registered with MyApplication from onCreate until onDestroy.
 */
package com.se7.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.se7.android.MyApplication;
import com.se7.android.R;
import com.se7.android.login.sdk.LoginCallback;
import com.se7.android.login.sdk.QQLoginManager;
import com.se7.android.login.sdk.WeiboLoginManager;
import com.se7.android.common.ImageLoadCallBack;
import com.se7.android.login.LoginManager;
import com.se7.android.login.OnLoginFailListener;
import com.se7.android.login.OnLoginedListener;
import com.se7.android.login.ThirdPartySource;
import com.se7.android.login.UserInfo;
import com.se7.android.push.service.RemotePushService;
import com.se7.android.util.QSBitmapUtils;
import com.umeng.analytics.MobclickAgent;

public class AccountActivity extends MainSettingsActivity implements
        View.OnClickListener, LoginCallback, OnLoginedListener, OnLoginFailListener {
    /**
     * Both managers are created in onCreate with this activity as host and callback. The Weibo
     * manager receives every activity result.
     */
    WeiboLoginManager sinaAuth;
    QQLoginManager tencentAuth;
    ImageButton tencentButton;
    ImageButton sinaButton;
    ImageButton logoutButton;
    ImageView avatarView;
    private RelativeLayout loginPanel;
    private RelativeLayout accountPanel;
    private TextView nameView;
    ProgressBar progressBar;
    boolean loginInProgress = false;
    boolean logoutInProgress = false;

    /**
     * The user counts as signed in when the user info holds at least one third-party account. In
     * that case the name and avatar appear in the account panel; otherwise only the login panel is
     * visible. The progress bar is hidden in both cases.
     */
    private void refreshUserHeader() {
        this.progressBar.setVisibility(View.GONE);
        UserInfo ui = LoginManager.getInstance(this).getUserInfo();
        if (ui.getThirdAccount() != null && ui.getThirdAccount().size() > 0) {
            this.nameView.setText(ui.getNameStr());
            loginPanel.setVisibility(View.GONE);
            accountPanel.setVisibility(View.VISIBLE);
            // A new loader is built on each refresh, with the app icon as both placeholder and
            // failure image, so a missing or broken head URL still shows an icon.
            QSBitmapUtils imageLoader = new QSBitmapUtils(this);
            ImageLoadCallBack callback = new ImageLoadCallBack();
            imageLoader.configDefaultLoadFailedImage(R.drawable.icon);
            imageLoader.configDefaultLoadingImage(R.drawable.icon);

            imageLoader.display(this.avatarView, LoginManager
                    .getInstance(this).getUserInfo().getHead(), callback);
        } else {
            loginPanel.setVisibility(View.VISIBLE);
            accountPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCancel() {
        // runOnUiThread runs the runnable at once when called on the UI thread and queues it
        // otherwise, so view changes never run on another thread.
        runOnUiThread(new AccountCancelRunnable(this));
    }

    @Override
    public final void onSuccess(ThirdPartySource bindSource) {
        // The progress runnable is posted before the server login starts. The login outcome
        // arrives later through the listener callbacks, not as a return value.
        runOnUiThread(new AccountProgressRunnable(this));
        LoginManager.getInstance(this).thirdPartyLogin(bindSource);

    }

    @Override
    public final void onError() {
        runOnUiThread(new AccountErrorRunnable(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is handed to the Weibo and QQ managers.
        sinaAuth.handleAuthResult(requestCode, resultCode, data);
        // The activity result goes to the QQ SDK object only when the manager holds one.
        if (tencentAuth.tencent != null) {
            tencentAuth.tencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // The bar is shown for every click, including logout and unknown ids. refreshUserHeader is
        // one place that hides it again.
        this.progressBar.setVisibility(View.VISIBLE);
        switch (v.getId()) {
            case R.id.sina_login_button:
                // Each branch logs its own analytics event id before it acts.
                MobclickAgent.onEvent(MyApplication.appContext, "106");
                sinaAuth.login();
                break;
            case R.id.tencent_login_button:
                MobclickAgent.onEvent(MyApplication.appContext, "107");
                tencentAuth.login();
                break;
            case R.id.account_logout_button:
                MobclickAgent.onEvent(MyApplication.appContext, "108");
                // Logout reads the first bound account. Only a source equal to SOURCE_TYPE_TENCENT
                // also logs out of the QQ manager, and LoginManager.logout runs for every source.
                ThirdPartySource account = (ThirdPartySource) LoginManager
                        .getInstance(this).getUserInfo().getThirdAccount()
                        .get(0);
                if (account.getSource().equals(
                        LoginManager.SOURCE_TYPE_TENCENT)) {
                    tencentAuth.logout();
                }
                LoginManager.getInstance(this).logout();

                // The push service is stopped after logout, using an explicit intent for
                // RemotePushService.
                Intent intent = new Intent(this, RemotePushService.class);
                stopService(intent);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        this.sinaAuth = new WeiboLoginManager(this, this);
        this.tencentAuth = new QQLoginManager(this, this);
        this.avatarView = (ImageView) this.findViewById(R.id.user_head);
        this.nameView = (TextView) this.findViewById(R.id.user_name);
        this.progressBar = (ProgressBar) this
                .findViewById(R.id.login_progress_bar);
        this.loginPanel = (RelativeLayout) this
                .findViewById(R.id.user_login_panel);
        this.accountPanel = (RelativeLayout) this
                .findViewById(R.id.user_account_panel);
        this.tencentButton = (ImageButton) this
                .findViewById(R.id.tencent_login_button);

        tencentButton.setOnClickListener(this);

        this.sinaButton = (ImageButton) this
                .findViewById(R.id.sina_login_button);
        sinaButton.setOnClickListener(this);

        this.logoutButton = (ImageButton) this
                .findViewById(R.id.account_logout_button);
        logoutButton.setOnClickListener(this);

        this.actionBar.setDisplayHomeAsUpEnabled(true);
        this.actionBar.setHomeButtonEnabled(true);
        // Draws the panels once from the current user info before any callback can arrive.
        refreshUserHeader();
        // The same listener object must be passed to removeListener in onDestroy, so both calls
        // use this.
        MyApplication.getInstance().addListener(OnLoginFailListener.class, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().removeListener(OnLoginFailListener.class, this);
    }

    /**
     * The server refused the third-party login or the bind: the error toast, and the bar hides.
     */
    @Override
    public void onLoginFail() {
        // Runs the runnable directly on the calling thread, unlike onError, which posts it with
        // runOnUiThread.
        new AccountErrorRunnable(this).run();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    public void onLogined() {
        // Redraws the header, then closes the screen once at least one third-party account is
        // bound. If no account is bound, the user stays on the login panel.
        this.refreshUserHeader();
        UserInfo viewer = LoginManager.getInstance(this).getUserInfo();
        if (viewer.getThirdAccount() != null && viewer.getThirdAccount().size() > 0) {
            this.finish();
        }
    }

}

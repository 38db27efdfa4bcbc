package unnamed;

import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.model.callshow.MainShowMoneyTabModel;
import com.garrilix.common.model.callshow.UserLoginModel;
import com.google.gson.Gson;

/**
 * The user's session: the server's app config, the user id, and the start-up fetch that the
 * agreement screen waits for.
 */
public class UserInfoManager
{
    /** The server's app config; its defaults (all off) until one is stored. */
    public static AppConfigBean appConfig = new AppConfigBean();
    /**
     * The shared instance is built with no view, while fetchUserInfo reports to view, so fetching
     * is done on an instance made with one.
     */
    private static final UserInfoManager INSTANCE = new UserInfoManager(null);
    private final AgreementView view;

    public UserInfoManager(AgreementView view)
    {
        this.view = view;
    }

    public static UserInfoManager getInstance()
    {
        return INSTANCE;
    }

    /**
     * Replaces the config as given, null included; every reader of appConfig sees the new value at
     * once.
     */
    public static void setAppConfig(AppConfigBean config)
    {
        appConfig = config;
    }

    /** The guest's nickname: its user id. */
    public String getNickname()
    {
        return getUid();
    }

    public String getUid()
    {
        // Empty until the first login stores the backend's id; the login request is built from
        // this value.
        return PolicyUrlProvider.getString("KEY_UID");
    }

    /**
     * Logs the guest in: the backend's user id is stored as KEY_UID, its app config as
     * KEY_APP_CONFIG_INFO and in appConfig. Then asks for the money-tab switch (stored as
     * IS_SHOW_MONEY_TAB for MainActivity). A failed call asks the view to retry; an answer goes on
     * through onError, the view's only way home.
     */
    public void fetchUserInfo()
    {
        CallShowRepository repo = CallShowRepository.getInstance(this);
        repo.call(repo.getApi().login(CallShowRepository.HEADER, ApiParams.buildDeviceParams(getUid())),
                (ResultCallback<UserLoginModel.Result>) login -> {
                    // A null result means the call failed; the view decides whether to try again.
                    if (login == null)
                    {
                        view.onRetry("login failed");
                        return;
                    }
                    // Stored before fetchMoneyTab starts, so the second call runs with this id in
                    // place.
                    PolicyUrlProvider.putString("KEY_UID", login.uid);
                    // Kept as JSON so that a recreated activity can rebuild appConfig from prefs.
                    PolicyUrlProvider.putString("KEY_APP_CONFIG_INFO", new Gson().toJson(login.config));
                    setAppConfig(login.config);
                    // Chained, not parallel: the switch is asked for only after the login is in.
                    fetchMoneyTab(repo);
                });
    }

    private void fetchMoneyTab(CallShowRepository repo)
    {
        repo.call(repo.getApi().getZqIsView(CallShowRepository.HEADER, ApiParams.buildUidOnlyParams()),
                (ResultCallback<MainShowMoneyTabModel.Result>) result -> {
                    if (result == null)
                    {
                        view.onRetry("getZqIsView failed");
                        return;
                    }
                    // Any is_view other than 1 hides the tab.
                    PolicyUrlProvider.putBoolean("IS_SHOW_MONEY_TAB", result.is_view == 1);
                    // Code 0 with an empty message is the success signal that lets the view leave.
                    view.onError(0, "");
                });
    }
}

package unnamed;

import com.garrilix.common.bean.AppConfigBean;
import com.garrilix.common.model.callshow.MainShowMoneyTabModel;

/**
 * The user's session: the server's app config, the user id, and the start-up fetch that the
 * agreement screen waits for.
 */
public class UserInfoManager
{
    /** The server's app config; its defaults (all off) until one is stored. */
    public static AppConfigBean appConfig = new AppConfigBean();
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
        return PolicyUrlProvider.getString("KEY_UID");
    }

    /**
     * Asks the backend for the money-tab switch (stored as IS_SHOW_MONEY_TAB for MainActivity).
     * A failed call asks the view to retry; an answer goes on through onError, the view's only
     * way home.
     */
    public void fetchUserInfo()
    {
        CallShowRepository repo = CallShowRepository.getInstance(this);
        repo.call(repo.getApi().getZqIsView(CallShowRepository.HEADER, ApiParams.buildUidOnlyParams()),
                (ResultCallback<MainShowMoneyTabModel.Result>) result -> {
                    if (result == null)
                    {
                        view.onRetry("getZqIsView failed");
                        return;
                    }
                    PolicyUrlProvider.putBoolean("IS_SHOW_MONEY_TAB", result.is_view == 1);
                    view.onError(0, "");
                });
    }
}

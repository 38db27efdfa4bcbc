package unnamed;

import com.garrilix.common.bean.AppConfigBean;

/**
 * The user's session: the server's app config, the user id, and the start-up fetch that the
 * agreement screen waits for.
 */
public class UserInfoManager
{
    public static AppConfigBean appConfig;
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

    public String getUid()
    {
        return PolicyUrlProvider.getString("KEY_UID");
    }

    public void fetchUserInfo()
    {
        view.onError(0, "");
    }
}

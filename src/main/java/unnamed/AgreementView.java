package unnamed;

/** What the user-info presenter reports back to the agreement screen. */
public interface AgreementView
{
    void onError(int errorCount, String errorMessage);

    void onRetry(String errorMessage);
}

package unnamed;

/** The agreement dialogs' two buttons. */
public interface AgreementListener
{
    void onAgree();

    void onDisagree();
}

package unnamed;

import java.util.regex.Pattern;

/** Checks a mainland mobile number: 11 digits starting 13 to 19. */
public final class PhoneValidator {
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    private PhoneValidator() {
    }

    public static boolean isPhoneNumber(String phone) {
        // matches() must cover the whole string, so spaces or a +86 prefix fail.
        return phone != null && PHONE.matcher(phone).matches();
    }
}

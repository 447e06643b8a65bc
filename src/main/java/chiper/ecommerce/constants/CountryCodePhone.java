package chiper.ecommerce.constants;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Example: "CO" lowercases to "co", which maps to COLOMBIA, whose phone code is 57.
 */
public enum CountryCodePhone {
    COLOMBIA("co", 57),
    MEXICO("mx", 52),
    BRAZIL("br", 55),
    UN_KNOW("inexistente", 120);

    private final String key; //lowercase keyword used to look up the constant
    private final int idValue; //phone code sent in the request payload

    CountryCodePhone(String key, int idValue) {

        this.key = key;
        this.idValue = idValue;
    }

    /**
     * Map key keyword to proper CountryCode
     *
     * @param key keyword of the country, case-insensitive
     * @return the matching constant
     */

    public static CountryCodePhone getCountryCodeConstantsKeys(String key) {
        // An unknown keyword leaves the list empty and get(0) throws IndexOutOfBoundsException; a
        // null key throws NullPointerException.
        return Arrays.stream(CountryCodePhone.values())
                .filter(type -> type.getKey().equals(key.toLowerCase()))
                .collect(Collectors.toList()).get(0);
    }

    /**
     * Return the Id Value of the enum
     *
     * @return id field of the enum
     */
    public Object getValue() {
        // Returned boxed as Object, so callers go through toString() and parse it back to int.
        return idValue;
    }

    /**
     * Return the key of the enum
     *
     * @return key field of the enum
     */
    public Object getKey() {
        return key;
    }
}

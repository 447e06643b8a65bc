package chiper.ecommerce.constants;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Example: "WhatsApp" lowercases to "whatsapp", which maps to WHATSAPP, whose payload value is
 * "WA".
 */
public enum ChannelConstants {

    WHATSAPP("whatsapp", "WA"),
    SMS("sms", "SMS"),
    CALL("llamada", "CALL"),
    INVALID("invalido", "INVALID");

    private final String key; //lowercase keyword used to look up the constant
    private final String idValue; //value sent in the request payload

    ChannelConstants(String key, String idValue) {

        this.key = key;
        this.idValue = idValue;
    }

    /**
     * Map key keyword to proper ChannelConstants
     *
     * @param key keyword of the channel, case-insensitive
     * @return the matching constant
     */

    public static ChannelConstants getChannelConstantsKeys(String key) {
        // Keys are unique, so at most one constant matches. An unknown keyword leaves the list
        // empty and get(0) throws IndexOutOfBoundsException; a null key throws
        // NullPointerException.
        return Arrays.stream(ChannelConstants.values())
                .filter(type -> type.getKey().equals(key.toLowerCase()))
                .collect(Collectors.toList()).get(0);
    }

    /**
     * Return the Id Value of the enum
     *
     * @return id field of the enum
     */
    public Object getValue() {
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

/*
 * Message type for app and device configuration values such as ids, locale, platform, model and
 * network type. Static setters each write one field of a given instance. A single default
 * instance, created and registered in the static block, serves as the prototype for newBuilder.
 * dispatchMethod answers the base class's numbered requests for that instance, a fresh instance or
 * a builder.
 */
package app.events;

import java.util.Objects;

public final class ConfigMessage extends BaseMessage implements MessageView {
    /**
     * Shared default instance, returned by getDefaultInstance and by method id 6; builders from
     * newBuilder start from it.
     */
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int category_;
    private int count_;
    private long duration_;
    private boolean enabled_;
    private int enumValue_;
    private int kind_;
    private int limit_;
    private long timestamp_;
    /**
     * Starts at 0; setFlag can only set it to 1, and nothing here sets it back.
     */
    private int flag_ = 0;
    /**
     * String fields default to empty rather than null, and most of their setters reject null
     * through requireNonNull.
     */
    private String id_ = "";
    private String name_ = "";
    private String appId_ = "";
    private String region_ = "";
    private String locale_ = "";
    private String platform_ = "";
    private String version_ = "";
    private String model_ = "";
    private String osVersion_ = "";
    private String carrier_ = "";
    private String networkType_ = "";

    public static void setId(ConfigMessage configMessage, String str) {
        Objects.requireNonNull(str);
        configMessage.id_ = str;
    }

    public static void setName(ConfigMessage configMessage, String str) {
        Objects.requireNonNull(str);
        configMessage.name_ = str;
    }

    public static void setAppId(ConfigMessage configMessage, String str) {
        Objects.requireNonNull(str);
        configMessage.appId_ = str;
    }

    public static void setRegion(ConfigMessage configMessage, String str) {
        Objects.requireNonNull(str);
        configMessage.region_ = str;
    }

    public static void setLocale(ConfigMessage configMessage, String str) {
        Objects.requireNonNull(str);
        configMessage.locale_ = str;
    }

    public static void setPlatform(ConfigMessage configMessage, String str) {
        Objects.requireNonNull(str);
        configMessage.platform_ = str;
    }

    public static void setCount(ConfigMessage configMessage, int i) {
        configMessage.count_ = i;
    }

    public static void setLimit(ConfigMessage configMessage, int i) {
        configMessage.limit_ = i;
    }

    public static void setDuration(ConfigMessage configMessage, long j) {
        configMessage.duration_ = j;
    }

    public static void setEnabled(ConfigMessage configMessage, boolean z) {
        configMessage.enabled_ = z;
    }

    /**
     * Unlike the other string setters, this one has no null check, so a null argument is stored as
     * given.
     */
    public static void setVersion(ConfigMessage configMessage, String str) {
        configMessage.version_ = str;
    }

    public static void setTimestamp(ConfigMessage configMessage, long j) {
        configMessage.timestamp_ = j;
    }

    /**
     * Stores the argument minus 2, with no check for 1 as in setKind: 5 stores 3 and 1 stores -1.
     */
    public static void setEnumValue(ConfigMessage configMessage, int i) {
        configMessage.enumValue_ = i - 2;
    }

    public static void setFlag(ConfigMessage configMessage) {
        configMessage.flag_ = 1;
    }

    public static void setModel(ConfigMessage configMessage, String str) {
        Objects.requireNonNull(str);
        configMessage.model_ = str;
    }

    public static void setOsVersion(ConfigMessage configMessage, String str) {
        Objects.requireNonNull(str);
        configMessage.osVersion_ = str;
    }

    public static void setCarrier(ConfigMessage configMessage, String str) {
        Objects.requireNonNull(str);
        configMessage.carrier_ = str;
    }

    public static void setNetworkType(ConfigMessage configMessage, String str) {
        Objects.requireNonNull(str);
        configMessage.networkType_ = str;
    }

    /**
     * An argument of 1 throws with the unknown-enum message; any other value is stored minus 2, so
     * 2 stores 0 and 4 stores 2.
     */
    public static void setKind(ConfigMessage configMessage, int i) {
        if (i == 1) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        configMessage.kind_ = i - 2;
    }

    /**
     * Same rule as setKind: 1 throws, and 3 stores 1.
     */
    public static void setCategory(ConfigMessage configMessage, int i) {
        if (i == 1) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        configMessage.category_ = i - 2;
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    // Method ids: 1 initialization state, 3 schema info, 4 new instance, 5 new builder, 6 default instance.
    @Override
    public final Object dispatchMethod(int methodId, Object arg0, Object arg1) {
        // Shifting by one maps id 1 to case 0; for example, id 4 reaches case 3 and returns a new
        // empty message. Ids 2, 7 and above fall to the default and return null.
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // A fresh array and schema info object are built on every call, always bound to
                // the default instance.
                Object[] objects = new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", ""};
                ConfigMessage configMessage = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(configMessage, "", objects);
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // Registering under ConfigMessage.class lets BaseMessage find this default by class.
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        BaseMessage.registerDefaultInstance(ConfigMessage.class, configMessage);
    }
}

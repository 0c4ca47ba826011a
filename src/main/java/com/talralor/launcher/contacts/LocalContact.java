package com.talralor.launcher.contacts;

/**
 * Represents a local contact, including information about the primary number for that contact.
 */
public class LocalContact {
    public final Long id;
    public final String name;
    public final String nickname;
    /**
     * -1 means none, 0 mobile, 1 home/work/other phone, 2 email. primaryContactInfo holds that
     * number or address and is empty when -1.
     */
    public final int primaryContactType;
    public final String primaryContactInfo;

    public LocalContact(long lookupId, String name, String nickname, int primaryContactType,
                        String primaryContactInfo) {
        this.id = lookupId;
        this.name = name;
        this.nickname = nickname;
        this.primaryContactType = primaryContactType;
        this.primaryContactInfo = primaryContactInfo;
    }
}

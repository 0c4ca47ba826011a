/*
 * Holds one SMS row read from the provider, with its direction and, once looked up, the sender's
 * contact name and photo. Equality and hashCode use only the row id, and ordering uses only the
 * date.
 */
package com.talralor.launcher.sms;

import com.google.common.primitives.Longs;

public class LocalSms implements Comparable {
    public enum SmsDirection { RCVD, SENT };
    public long id;  // SMS db row id
    public SmsDirection type; // RCVD or SENT
    public String address;
    public String body;
    public String personName;
    public String personPhoto;
    public long date;

    public LocalSms(long id, SmsDirection type, String address, String body, long date) {
        this.id = id;
        this.type = type;
        this.address = address;
        this.body = body;
        this.date = date;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LocalSms && ((LocalSms)o).id == id;
    }

    @Override
    public int hashCode() {
        return (int)id;
    }

    @Override
    public int compareTo(Object another) {
        if (another instanceof LocalSms) {
            // Ascending by date, so the older of two messages sorts first.
            return Longs.compare(date, ((LocalSms)another).date);
        } else {
            return -1;
        }
    }
}

package com.velverix.zgby;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Android's libcore.net.InetAddressUtils as on a phone: only a literal IP is a numeric address.
 * Robolectric's own shadow resolves any name, so that the OSS SDK (through InetAddresses.isNumericAddress)
 * would address the stand-in server ("localhost") as an IP with an empty Host header.
 * Shadows every test, through robolectric.properties.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
public class LiteralIpOnly {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (address == null || !(address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.contains(":"))) {
            return null;
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}

package stubserver;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow (src/test/resources/robolectric.properties): as on a device, only an IP
 * literal is a numeric address. Robolectric's own shadow resolves the name, so every host that
 * the stand-in's hosts file points at loopback counted as an IP, and the OSS SDK refused an
 * https:// endpoint on such a host ("endpoint should not be format with https://ip").
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false, minSdk = 29)
public class NumericAddresses {
    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (!address.matches("[0-9.]+|[0-9a-fA-F:.]*:[0-9a-fA-F:.]*")) {
            return null;
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}

package lannebex.http;

/**
 * Where the app would exchange the one-key token for the phone number at
 * Constant.HTTP_BASE_URL; ShanYan holds one but sends nothing through it.
 */
public class RequestExample {
}

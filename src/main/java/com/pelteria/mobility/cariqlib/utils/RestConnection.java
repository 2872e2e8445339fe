/*
 * Builds Retrofit RestAdapters for the main backend and for several fixed or derived endpoints,
 * each with a Gson converter that only maps @Expose fields and does not HTML-escape. The main
 * adapter is cached in a static field and rebuilt only on first use or when the caller bypasses
 * the cache; only that rebuild re-reads the base URL from Preferences. The ConnectIQ and FleetIQ
 * endpoints are derived from that same base URL, so they follow whatever value the last rebuild
 * (or class loading) stored. Adapters built with getOkHttpClient go through CustomOkClient, which
 * blocks non-GET calls while the easter egg preference is set and can pin trust to a bundled CA
 * certificate.
 */
package com.pelteria.mobility.cariqlib.utils;

import android.content.Context;

import com.pelteria.mobility.cariqlib.PelteRiaApp;
import com.pelteria.mobility.cariqlib.enums.AppConstants;
import com.pelteria.mobility.cariqlib.enums.SERVER;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.rest.errorhandler.RestErrorHandler;
import com.pelteria.mobility.cariqlib.rest.errorhandler.RestErrorHandlerForHPCL;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;
import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.mime.TypedByteArray;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

public class RestConnection  {

    /**
     * Read once when the class loads, then overwritten only inside getRestAdapter when a new
     * adapter is built.
     */
    private static String baseUrl = Preferences.getString(AppConstants.SERVER.name());
    /**
     * Shared cached adapter; null until the first getRestAdapter call.
     */
    private static RestAdapter restAdapter;

    public RestConnection() {

    }

    /**
     * Implement lazy loading
     * @return - rest adapter
     */
    public static RestAdapter getRestAdapter() {
        return getRestAdapter(false);
    }

    /**
     * @param bypassCache - if true then new rest adapter would be created with updated base url
     * @return - rest adapter
     */
    public static RestAdapter getRestAdapter(boolean bypassCache) {

        // A bypass builds a fresh adapter and replaces the cached one, so later calls without
        // bypass also get the new endpoint.
        if (restAdapter == null || bypassCache)  {
            // This must be refreshed before connectPelteRia, because connectPelteRia reads the static
            // field rather than taking a parameter.
            baseUrl = Preferences.getString(AppConstants.SERVER.name());
            LogUtils.LOGI("ContentValues", "Returning new adapter object");
            restAdapter = connectPelteRia();
        }
        return restAdapter;
    }

    /**
     * @param endpoint - base url to be connected
     * @return - rest adapter
     */
    public static RestAdapter connectAny(String endpoint) {
        OkHttpClient okHttpClient = getOkHttpClient();
        // The three one-minute timeouts are set on the client after getOkHttpClient returns, so
        // they apply to both the default and the certificate-pinned client.
        okHttpClient.setReadTimeout(1, TimeUnit.MINUTES);
        okHttpClient.setConnectTimeout(1, TimeUnit.MINUTES);
        okHttpClient.setWriteTimeout(1, TimeUnit.MINUTES);

        final GsonBuilder gsonBuilder = new GsonBuilder();
        // Any model field without @Expose is skipped in both request bodies and parsed responses.
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        // Keeps characters such as '<', '>' and '=' literal in the JSON instead of writing them as
        // unicode escapes.
        gsonBuilder.disableHtmlEscaping();
        final Gson gson = gsonBuilder.create();

        RestAdapter adapter = new RestAdapter.Builder().setConverter(new GsonConverter(gson))
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint(SERVER.local(endpoint))
                .setErrorHandler(new RestErrorHandler())
                .setClient(new CustomOkClient(okHttpClient))
                .build();

        return adapter;
    }

    /**
     * @return - rest adapter
     */
    private static RestAdapter connectPelteRia() {
        OkHttpClient okHttpClient = getOkHttpClient();
        okHttpClient.setReadTimeout(1, TimeUnit.MINUTES);
        okHttpClient.setConnectTimeout(1, TimeUnit.MINUTES);
        okHttpClient.setWriteTimeout(1, TimeUnit.MINUTES);

        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        gsonBuilder.disableHtmlEscaping();
        final Gson gson = gsonBuilder.create();
        LogUtils.LOGD("ContentValues", "Pointing to " + baseUrl);
        RestAdapter adapter = new RestAdapter.Builder().setConverter(new GsonConverter(gson))
                .setClient(new CustomOkClient(okHttpClient))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint(baseUrl)  // Change baseurl appropriately
                .setErrorHandler(new RestErrorHandler())
                .build();

        return adapter;
    }

    /**
     * @return - rest adapter for connecting to forecast.io
     */
    public static RestAdapter connectForecast() {
        // No client is set here, so Retrofit chooses its own default client: neither the
        // CustomOkClient request gate nor the one-minute timeouts nor the bundled certificate
        // apply to this adapter.
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        gsonBuilder.disableHtmlEscaping();
        final Gson gson = gsonBuilder.create();

        RestAdapter adapter = new RestAdapter.Builder().setConverter(new GsonConverter(gson))
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint(SERVER.local("https://api.forecast.io"))
                .setErrorHandler(new RestErrorHandler())
                .build();

        return adapter;
    }

    public static RestAdapter connectHPCL() {
        // Like connectForecast this uses Retrofit's default client, but errors go through
        // RestErrorHandlerForHPCL instead of RestErrorHandler.
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        gsonBuilder.disableHtmlEscaping();
        final Gson gson = gsonBuilder.create();

        RestAdapter adapter = new RestAdapter.Builder().setConverter(new GsonConverter(gson))
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint(SERVER.local("https://fuel-partner.example/dealerwbnew/resources/generic"))
                .setErrorHandler(new RestErrorHandlerForHPCL())
                .build();

        return adapter;
    }

    public static RestAdapter connectToDAS() {
        // Also built without a custom client, so requests skip the easter egg check, and logging
        // is off.
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        gsonBuilder.disableHtmlEscaping();
        final Gson gson = gsonBuilder.create();

        RestAdapter adapter = new RestAdapter.Builder().setConverter(new GsonConverter(gson))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint(SERVER.local("http://das-dev.example:8080/DataAcquisitionModule"))
                .setErrorHandler(new RestErrorHandler())
                .build();

        return adapter;
    }

    public static RestAdapter connectToConnectIQ() {
        OkHttpClient okHttpClient = getOkHttpClient();
        okHttpClient.setReadTimeout(1, TimeUnit.MINUTES);
        okHttpClient.setConnectTimeout(1, TimeUnit.MINUTES);
        okHttpClient.setWriteTimeout(1, TimeUnit.MINUTES);

        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        gsonBuilder.disableHtmlEscaping();
        final Gson gson = gsonBuilder.create();

        RestAdapter adapter = new RestAdapter.Builder().setConverter(new GsonConverter(gson))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint(getConnectIQEndPoint())
                .setErrorHandler(new RestErrorHandler())
                .setClient(new CustomOkClient(okHttpClient))
                .build();

        return adapter;
    }

    private static String getConnectIQEndPoint() {
        String endPoint = baseUrl;
        if (!endPoint.equals("")) endPoint = endPoint.replaceAll("/Pelteria", "/ConnectIQ");
        System.out.println(endPoint);
        return endPoint;
    }

    public static RestAdapter connectToFleetIQ() {
        OkHttpClient okHttpClient = getOkHttpClient();
        okHttpClient.setReadTimeout(1, TimeUnit.MINUTES);
        okHttpClient.setConnectTimeout(1, TimeUnit.MINUTES);
        okHttpClient.setWriteTimeout(1, TimeUnit.MINUTES);

        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        gsonBuilder.disableHtmlEscaping();
        final Gson gson = gsonBuilder.create();

        RestAdapter adapter = new RestAdapter.Builder().setConverter(new GsonConverter(gson))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint(getFleetIQEndPoint())
                .setErrorHandler(new RestErrorHandler())
                .setClient(new CustomOkClient(okHttpClient))
                .build();


        return adapter;
    }

    private static String getFleetIQEndPoint() {
        String endPoint = baseUrl;
        if (!endPoint.equals("")) endPoint = endPoint.replaceAll("/Pelteria", "/FleetIQ");
        System.out.println(endPoint);
        return endPoint;
    }

    /**
     * Each request is checked before execution.
     * When app is in easter egg mode only GET requests and the authenticate POST are allowed
     */
    private static class CustomOkClient extends OkClient {
        public CustomOkClient(OkHttpClient client) {
            super(client);
        }

        @Override
        public Response execute(Request request) throws IOException {
            // The check runs before any network I/O, so a blocked request never reaches the
            // server.
            if (!shouldAllowRequest(request)) {
                throw new UnauthorizedException("This operation is restricted");
            }
            // OkHttp refuses a PUT or POST without a body, which Retrofit sends for a method without @Body.
            if (request.getBody() == null && (request.getMethod().equals("PUT") || request.getMethod().equals("POST"))) {
                // The replacement keeps method, URL and headers and adds an empty body typed
                // application/json.
                request = new Request(request.getMethod(), request.getUrl(), request.getHeaders(), new TypedByteArray("application/json", new byte[0]));
            }
            return super.execute(request);
        }

        public boolean isGETRequest(Request request) {
            return request.getMethod().equalsIgnoreCase("GET");
        }

        public boolean isAuthenticateAPI(Request request) {
            // Matches any URL containing "/authenticate", so a path such as "/authenticateDevice"
            // with POST also counts.
            return request.getUrl().contains("/authenticate") && request.getMethod().equalsIgnoreCase("POST");
        }

        public boolean shouldAllowRequest(Request request) {
            // With easter egg on, a PUT to "/users" gives false and a GET gives true; with it off,
            // every method gives true.
            boolean isAllowed = !isEasterEggEnabled() || isGETRequest(request);
            // The authenticate POST overrides the easter egg result, so login stays possible in
            // that mode.
            isAllowed = isAuthenticateAPI(request) ? true : isAllowed;
            return isAllowed;
        }

        public boolean isEasterEggEnabled() {
            // Read on every request, so toggling the preference takes effect without rebuilding
            // the adapter.
            return Preferences.getBoolean(UserSessionEnum.IS_EASTER_EGG_ENABLED.name());
        }
    }

    private static OkHttpClient getOkHttpClient() {
        try {
            // Uses the platform's default certificate and hostname verification
            OkHttpClient okHttpClient = new OkHttpClient();

            // For the TAGIC flavour the client trusts only the certificate resource named by the
            // app instance, not the platform's default CA set.
            return FlavorHelper.isTAGIC() ? initSSL(PelteRiaApp.getContext(), PelteRiaApp.getInstance().getCertificate()) : okHttpClient;
        } catch (Exception e) {
            // Any failure is rethrown unchecked, so adapter construction fails instead of
            // returning a null client.
            throw new RuntimeException(e);
        }
    }

    private static OkHttpClient initSSL(Context context, int certificateRawResource){
        OkHttpClient client = new OkHttpClient();

        SSLContext sslContext = null;
        try {
            // The stream is closed inside createCertificate once the certificate is parsed.
            InputStream caCertInput = context.getResources().openRawResource(certificateRawResource);
            sslContext = createCertificate(caCertInput);
        } catch (CertificateException | IOException | KeyStoreException | KeyManagementException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // If loading or parsing fails, the exception is only printed and the client keeps its
        // default socket factory.
        if (sslContext != null) {
            client.setSslSocketFactory(sslContext.getSocketFactory());
        }

        return client;
    }

    private static SSLContext createCertificate(InputStream caInput)
            throws CertificateException, IOException, KeyStoreException,
            KeyManagementException, NoSuchAlgorithmException {
        // Generate the CA Certificate from the raw resource file
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        Certificate ca;
        try {
            ca = cf.generateCertificate(caInput);
        } finally {
            caInput.close();
        }

        // Create a KeyStore containing our trusted CAs
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null initialises an empty store; setting an entry on a store that was never
        // loaded throws KeyStoreException.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        // Create a TrustManager that trusts the CAs in our KeyStore
        final String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        // The trust managers accept only chains that lead to the single "ca" entry above.
        tmf.init(keyStore);

        // Create an SSLContext that uses our TrustManager
        SSLContext context = SSLContext.getInstance("TLS");
        // No key managers are passed, so no client certificate is offered; a null SecureRandom
        // uses the default source.
        context.init(null, tmf.getTrustManagers(), null);

        return context;
    }

}

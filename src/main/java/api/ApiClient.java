/*
 * Sends HTTP requests from one shared client and turns the JSON replies into Java objects with
 * Jackson. postForm, postJson, uploadImage and getRequest each open a Firebase-instrumented
 * connection and attach the same identity headers: device, user, and a cookie built per request
 * from one process-wide session key. They then send the request and read the body on status 200.
 * postForm, postJson and getRequest unwrap the body's "results" object for any base URI other than
 * the community one before mapping. The many short overloads only choose a base URI from
 * SharedPrefUtil and a checkError flag before delegating. Failures are printed or swallowed and
 * reach callers as a null return, except that a community 500 can yield a CommunityErrorInfo when
 * checkError is set.
 */
package api;

import android.os.StrictMode;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.calberen.NmobApplication;
import com.calberen.model.network.NameValuePair;
import com.calberen.response.CommunityErrorInfo;
import com.calberen.utils.KeyPage;
import com.calberen.utils.NoSSLv3SocketFactory;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.user.UserInfoUtils;

import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

import session.SessionStore;

public class ApiClient {

    /**
     * Created eagerly while the class initializes, before the static fields below it are assigned;
     * the constructor reads none of them, so that order does not matter here.
     */
    private static ApiClient instance = new ApiClient();
    public static boolean timingEnabled = true;

    /**
     * Verifies hostnames on HTTPS connections with the platform's default verifier.
     */
    final static HostnameVerifier allowAllHostnames = new HostnameVerifier() {
        // Looks up the default verifier on every check, so a verifier installed later through
        // setDefaultHostnameVerifier is the one applied.
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Runs once, from the static instance initializer, so the mapper and session key set here are
     * shared by every request the app makes.
     */
    private ApiClient() {
        mapper = NmobApplication.objectMapper;
        // The gensalt(8) result is kept from index 7 onward and serves as the session key for the
        // life of the singleton; the same text is sent as ctsk in every cookie.
        sessionKey = KeyPage.gensalt(8);
        sessionKey = sessionKey.substring(7, sessionKey.length());
        configureSsl();
    }

    /**
     * Instance field initializers run before the constructor body whatever their position in the
     * source, so these null defaults are overwritten by the constructor, not the reverse; mapper
     * holds the shared ObjectMapper reference taken once at construction.
     */
    ObjectMapper mapper = null;
    String sessionKey = null;

    // Builds the session cookie from a fresh hash of the session key
    private String buildCookie() {
        // A new salt is requested on every call, so each request gets a freshly computed hash
        // while ctsk stays the fixed session key; the first seven characters of the hash are
        // dropped, the same cut applied to the key.
        String hashStr = KeyPage.hashpw(sessionKey, KeyPage.gensalt(7));
        hashStr = hashStr.substring(7, hashStr.length());
        hashStr = "ST-cphk=" + hashStr + "&ctsk=" + sessionKey;
        return hashStr;
    }

    /**
     * Builds an SSL socket factory using the platform's default trust managers.
     */
    private static void configureSsl() {

        try {
            SSLContext ctx = SSLContext.getInstance("TLS");

            // Null key and trust manager arguments make init fall back to the platform's installed
            // providers.
            ctx.init(null, null, new SecureRandom());

            new NoSSLv3SocketFactory(ctx.getSocketFactory());

        } catch (Exception ex) {
            // A failure here is only printed and construction still completes.
            ex.printStackTrace();
        }
    }

    /**
     * Builds an application/x-www-form-urlencoded body. Example: pairs (q, "a b") and (t, null)
     * give q=a+b&t=, since URLEncoder turns spaces into + and a null value is sent as an empty
     * string. An empty list gives an empty string.
     */
    private String toFormBody(List<? extends NameValuePair> postParams) throws UnsupportedEncodingException {

        StringBuilder builder = new StringBuilder();

        boolean set = false;
        for (NameValuePair pair : postParams) {

            // The flag places & only between pairs, never before the first one.
            if (!set) {

                set = true;

            } else {

                builder.append("&");
            }

            builder.append(URLEncoder.encode(pair.getName(), "UTF-8"));
            builder.append("=");
            builder.append(URLEncoder.encode(pair.getValue() != null ? pair.getValue() : "", "UTF-8"));
        }

        return builder.toString();
    }

    /**
     * Posts postParams as a form body to baseUri + apiPath and maps a 200 reply to responseClass.
     * Returns a CommunityErrorInfo only for a 500 from the community base URI with checkError
     * true, and null for every other status or caught failure.
     */
    public Object postForm(String baseUri, String apiPath, List<? extends NameValuePair> postParams, Class responseClass, boolean checkError) {
        long currentTime = System.currentTimeMillis();
        String parsedUrl = baseUri + apiPath;
        URLConnection connection = null;
        // permitAll lifts StrictMode checks for the calling thread, so the network I/O below does
        // not trip them even on the main thread; the policy stays in place on that thread after
        // the call returns.
        StrictMode.ThreadPolicy policy =
               new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        try {

            URL url = new URL(parsedUrl);
            // instrument wraps the connection so Firebase Performance Monitoring records it, and
            // the result is cast back to URLConnection.
            connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setConnectTimeout(20 * 1000);

            if (parsedUrl.startsWith("http://")) {

                ((HttpURLConnection) connection).setRequestMethod("POST");

            } else {

                ((HttpsURLConnection) connection).setRequestMethod("POST");
            }

            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Content-Language", "en-US");
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);

            // Verify the hostname on HTTPS
            if (parsedUrl.startsWith("https://")) {

                ((HttpsURLConnection) connection).setHostnameVerifier(allowAllHostnames);
            }
            StringUtils.printCurrentTime(parsedUrl+" start time");

            // The three device headers go out only once deviceId has been set; the two version
            // values are fixed strings.
            if (UserInfoUtils.deviceId != null) {
                connection.setRequestProperty("device_id", UserInfoUtils.deviceId + "");
                connection.setRequestProperty("app_version_code", "370");
                connection.setRequestProperty("api_version_code", "1.2");
            }
            // sessionKey is assigned in the constructor, so this check passes whenever
            // construction succeeded and a cookie goes with each request.
            if (sessionKey != null) {
                String cookie = buildCookie();
                connection.setRequestProperty("cookie", cookie);
            }

            if (SharedPrefUtil.getInstance().getDeviceUserId() > 0) {
                connection.setRequestProperty("customerIdByDeviceId", SharedPrefUtil.getInstance().getDeviceUserId() + "");
            }
            // userId prefers the customer id and falls back to the device user id. Example:
            // customer id 0 and device user id 42 send customerIdByDeviceId=42, userId=42 and
            // source=APP; customer id 7 on the same device sends userId=7 instead. With both at 0
            // or below, neither userId nor source is sent.
            if (AppUtils.getCustomerId() > 0) {
                connection.setRequestProperty("userId", AppUtils.getCustomerId() + "");
                connection.setRequestProperty("source", "APP");
            } else {
                if (SharedPrefUtil.getInstance().getDeviceUserId() > 0) {
                    connection.setRequestProperty("userId", SharedPrefUtil.getInstance().getDeviceUserId() + "");
                    connection.setRequestProperty("source", "APP");
                }
            }

            try {

                // A null list is replaced so an empty body is written instead of failing in the
                // loop.
                if (postParams == null) {

                    postParams = new ArrayList<>();
                }

                // getOutputStream connects, so every header must already be set; setting one after
                // this point throws IllegalStateException.
                OutputStream os = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(toFormBody(postParams));
                writer.flush();
                writer.close();
                os.close();

            } catch (UnsupportedEncodingException ex) {

                // Only an encoding failure while writing is caught here, and the method still goes
                // on to read the response; other write errors reach the outer IOException handler.
                ex.printStackTrace();
            }

            // Parse the response
            StringUtils.printCurrentTime(parsedUrl+"  json testing api response recieved");
            // The status is read through the same scheme-matched cast used for setRequestMethod.
            int responseCode = (parsedUrl.startsWith("http://")?((HttpURLConnection) connection):((HttpsURLConnection) connection)).getResponseCode();

            if (responseCode == 200) {

                String body = StringUtils.readStream(connection.getInputStream());

                // Replies from any base other than the community one are expected as an object
                // with a results member, and only that member is mapped; a body without it raises
                // JSONException and ends in null. Community replies are mapped whole.
                if (!baseUri.equals(SharedPrefUtil.getInstance().getCommunityApiBaseUri())) {
                    JSONObject jsonObject = new JSONObject(body);
                    body = jsonObject.getJSONObject("results").toString();
                }
                // Jackson parse errors are IOExceptions, so a body that does not fit responseClass
                // also ends in null.
                Object object = mapper.readValue(body, responseClass);
                StringUtils.printCurrentTime(parsedUrl+"  json testing json parsing finished");
                return object;
            } else {
                // A 500 from the community base with checkError set has its error stream read into
                // CommunityErrorInfo, so callers must check the returned type. Other non-200 codes
                // fall through to return null.
                if (responseCode == 500 && baseUri.equals(SharedPrefUtil.getInstance().getCommunityApiBaseUri()) && checkError) {
                    String response1 = StringUtils.readStream((parsedUrl.startsWith("http://")?((HttpURLConnection) connection):((HttpsURLConnection) connection)).getErrorStream());
                    CommunityErrorInfo communityErrorInfo = mapper.readValue(response1, CommunityErrorInfo.class);
                    return communityErrorInfo;
                }
            }
        } catch (ProtocolException ex) {
            ex.printStackTrace();
        } catch (MalformedURLException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            // IOExceptions, which include connect timeouts and Jackson mapping errors, are dropped
            // here without logging, and the method returns null.
            if (ex.getMessage() != null) {
                ex.getMessage();
            }
        }  catch (JSONException ex) {
            if (ex.getMessage() != null) {
                ex.getMessage();
            }
        }
        finally {

            // Runs on every exit, including the early returns above, so the connection is always
            // released.
            if (connection != null) {
                if (parsedUrl.startsWith("http://")) {
                    ((HttpURLConnection) connection).disconnect();
                } else {
                    ((HttpsURLConnection) connection).disconnect();
                }
            }
        }

        // Reached for non-200 replies not handled above and after any caught exception.
        return null;
    }

    /**
     * Form post to the community base URI; checkError is false on this path, so a 500 returns
     * null.
     */
    public Object postFormCommunity(String apiPath, List<? extends NameValuePair> postParams, Class responseClass) {
        return postFormWithBase(SharedPrefUtil.getInstance().getCommunityApiBaseUri(), apiPath, postParams, responseClass);
    }

    /**
     * The general API base URI is read from SharedPrefUtil at call time, so its replies are
     * unwrapped from results.
     */
    public Object postFormToApi(String apiPath, List<? extends NameValuePair> postParams, Class responseClass) {
        return postFormWithBase(SharedPrefUtil.getInstance().getApiBaseUri(), apiPath, postParams, responseClass);
    }

    /**
     * Fixes checkError to false, so CommunityErrorInfo is never returned through this overload.
     */
    public Object postFormWithBase(String baseUri, String apiPath, List<? extends NameValuePair> postParams, Class responseClass) {
       return postForm(baseUri, apiPath, postParams, responseClass, false);
    }

    /**
     * JSON post to the community base with checkError false.
     */
    public Object postJsonCommunity(String apiPath, String json, Class responseClass) {
        String communityBaseUrl = SharedPrefUtil.getInstance().getCommunityApiBaseUri();
        return postJsonAt(communityBaseUrl, apiPath, json, responseClass);
    }
    /**
     * The only JSON overload that lets callers ask for CommunityErrorInfo on a community 500.
     */
    public Object postJsonCommunityChecked(String apiPath, String json, Class responseClass, boolean checkError) {
        String communityBaseUrl = SharedPrefUtil.getInstance().getCommunityApiBaseUri();
        return postJson(communityBaseUrl, apiPath, json, responseClass, checkError);
    }
    /**
     * JSON post to the general API base, whose replies are unwrapped from results.
     */
    public Object postJsonApi(String apiPath, String json, Class responseClass) {
        return postJsonAt(SharedPrefUtil.getInstance().getApiBaseUri(), apiPath, json, responseClass);
    }

    public Object postJsonAt(String baseUrl, String apiPath, String json, Class responseClass) {
       return postJson(baseUrl, apiPath, json, responseClass, false);
    }

    /**
     * Follows the same flow as postForm, but the body is the caller's JSON string sent with
     * Content-Type application/json. ProtocolException has no handler of its own here; as an
     * IOException it is printed by that handler.
     */
    public Object postJson(String baseUrl, String apiPath, String json, Class responseClass, boolean checkError) {
        long currentTime = System.currentTimeMillis();
        String parsedUrl = baseUrl + apiPath;
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        URLConnection connection = null;

        try {

            URL url = new URL(parsedUrl);
            connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setConnectTimeout(20 * 1000);

            if (parsedUrl.startsWith("http://")) {

                ((HttpURLConnection) connection).setRequestMethod("POST");

            } else {

                ((HttpsURLConnection) connection).setRequestMethod("POST");
            }

            connection.setRequestProperty("Content-Type", "application/json");

            connection.setRequestProperty("Content-Language", "en-US");
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);

            // Verify the hostname on HTTPS
            if (parsedUrl.startsWith("https://")) {

                ((HttpsURLConnection) connection).setHostnameVerifier(allowAllHostnames);
            }
            if (UserInfoUtils.deviceId != null) {
                connection.setRequestProperty("device_id", UserInfoUtils.deviceId + "");
                connection.setRequestProperty("app_version_code", "370");
                connection.setRequestProperty("api_version_code", "1.2");
            }
            if (sessionKey != null) {
                String cookie = buildCookie();
                connection.setRequestProperty("cookie", cookie);
            }
            if (SharedPrefUtil.getInstance().getDeviceUserId() > 0) {
                connection.setRequestProperty("customerIdByDeviceId", SharedPrefUtil.getInstance().getDeviceUserId() + "");
            }
            if (AppUtils.getCustomerId() > 0) {
                connection.setRequestProperty("userId", AppUtils.getCustomerId() + "");
                connection.setRequestProperty("source", "APP");
            } else {
                if (SharedPrefUtil.getInstance().getDeviceUserId() > 0) {
                    connection.setRequestProperty("userId", SharedPrefUtil.getInstance().getDeviceUserId() + "");
                    connection.setRequestProperty("source", "APP");
                }
            }

            // As in postForm, opening the output stream connects, so all headers must be set above
            // this line.
            DataOutputStream request = new DataOutputStream(connection.getOutputStream());
            // The JSON string is sent as UTF-8 bytes.
            request.write(json.getBytes("UTF-8"));
            request.flush();
            request.close();

            // Parse the response

            int responseCode = (parsedUrl.startsWith("http://")?((HttpURLConnection) connection):((HttpsURLConnection) connection)).getResponseCode();

            if (responseCode == 200) {

                String body = StringUtils.readStream(connection.getInputStream());

                // Same results unwrapping as postForm; a missing results object lands in the
                // JSONException handler.
                if (!baseUrl.equals(SharedPrefUtil.getInstance().getCommunityApiBaseUri())) {
                    JSONObject jsonObject = new JSONObject(body);
                    body = jsonObject.getJSONObject("results").toString();
                }

                return mapper.readValue(body, responseClass);
            } else {
                // As in postForm, only a community 500 with checkError set yields
                // CommunityErrorInfo.
                if (responseCode == 500 && baseUrl.equals(SharedPrefUtil.getInstance().getCommunityApiBaseUri()) && checkError) {
                    String response1 = StringUtils.readStream((parsedUrl.startsWith("http://")?((HttpURLConnection) connection):((HttpsURLConnection) connection)).getErrorStream());
                    CommunityErrorInfo communityErrorInfo = mapper.readValue(response1, CommunityErrorInfo.class);
                    return communityErrorInfo;
                }
            }
        }catch (MalformedURLException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            // Unlike postForm, IOExceptions here are printed before null is returned.
            ex.printStackTrace();
        } catch (JSONException ex) {
            ex.printStackTrace();
        } finally {

            if (connection != null) {
                if (parsedUrl.startsWith("http://")) {
                    ((HttpURLConnection) connection).disconnect();
                } else {
                    ((HttpsURLConnection) connection).disconnect();
                }
            }
        }

        return null;
    }

    /**
     * Uploads the file at fileName as a single multipart part named image and maps a 200 reply to
     * type, without the results unwrapping the other requests apply. Returns null for any other
     * status or on an I/O failure.
     */
    public Object uploadImage(String baseUrl, String apiPath,String fileName, Class type) {
        long currentTime = System.currentTimeMillis();
        String parsedUrl = baseUrl + apiPath;
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        URLConnection connection = null;

        try {

            URL url = new URL(parsedUrl);
            connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setConnectTimeout(20 * 1000);

            if (parsedUrl.startsWith("http://")) {

                ((HttpURLConnection) connection).setRequestMethod("POST");

            } else if(parsedUrl.startsWith("https://")){

                ((HttpsURLConnection) connection).setRequestMethod("POST");
                ((HttpsURLConnection) connection).setHostnameVerifier(allowAllHostnames);
            }

            // The boundary in Content-Type must match the one written before the part and, with a
            // trailing --, after it; it must not occur inside the file bytes.
            String boundary =  "*****";

            connection.setRequestProperty("Content-Type","multipart/form-data;boundary=" + boundary);
            connection.setRequestProperty("Content-Language", "en-US");
            connection.setRequestProperty("Connection","Keep-Alive");
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);


            if (UserInfoUtils.deviceId != null) {
                connection.setRequestProperty("device_id", UserInfoUtils.deviceId + "");
                connection.setRequestProperty("app_version_code", "370");
                connection.setRequestProperty("api_version_code", "1.2");
            }
            if (sessionKey != null) {
                String cookie = buildCookie();
                connection.setRequestProperty("cookie", cookie);
            }
            if (SharedPrefUtil.getInstance().getDeviceUserId() > 0) {
                connection.setRequestProperty("customerIdByDeviceId", SharedPrefUtil.getInstance().getDeviceUserId() + "");

            }
            if (AppUtils.getCustomerId() > 0) {
                connection.setRequestProperty("userId", AppUtils.getCustomerId() + "");
                connection.setRequestProperty("source", "APP");

            } else {
                if (SharedPrefUtil.getInstance().getDeviceUserId() > 0) {
                    connection.setRequestProperty("userId", SharedPrefUtil.getInstance().getDeviceUserId() + "");
                    connection.setRequestProperty("source", "APP");

                }
            }

           
            DataOutputStream outputStream = null;

            // The file is opened before the inner try, so a missing file throws
            // FileNotFoundException straight to the outer IOException handler before anything is
            // sent.
            FileInputStream fileInputStream = new FileInputStream(new File(fileName) );

            try {
            outputStream = new DataOutputStream(  connection.getOutputStream() );

            outputStream.writeBytes("--" + boundary + "\r\n");
            // fileName is sent verbatim as the filename, so a full path goes out as given.
            outputStream.writeBytes("Content-Disposition: form-data; name=\"image\";filename=\"" +fileName + "\"\r\n");
            outputStream.writeBytes("\r\n");

            // The file is copied in chunks of at most 1 MiB, each sized by available(). Example: a
            // 2.5 MiB file is read as 1 MiB, 1 MiB, then 0.5 MiB; once available() reaches 0, a
            // zero-length read returns 0 and the loop stops.
            int maxBufferSize = 1024 * 1024;
            int bufferSize = Math.min(fileInputStream.available(), maxBufferSize);
            byte[] buffer = new byte[bufferSize];

            // read file and write it into form...
            int bytesRead = fileInputStream.read(buffer, 0, bufferSize);

            while (bytesRead > 0) {

                outputStream.write(buffer, 0, bufferSize);
                bufferSize = Math.min(fileInputStream.available(), maxBufferSize);
                bytesRead = fileInputStream.read(buffer, 0, bufferSize);
            }

            // A CRLF ends the file bytes, then the closing boundary with its trailing -- ends the
            // multipart body.
            outputStream.writeBytes("\r\n");
            outputStream.writeBytes("--" + boundary + "--" + "\r\n");
            outputStream.flush();
            outputStream.close();



            // Reading the status completes the request; only 200 counts as success.
            boolean response = ((parsedUrl.startsWith("http://")?((HttpURLConnection) connection).getResponseCode():((HttpsURLConnection) connection).getResponseCode()) == 200);

            if (response) {

                String body = StringUtils.readStream(connection.getInputStream());

                return mapper.readValue(body, type);
            }

            } finally {
                // Both streams are released on every path out of the inner try, including the
                // early return and exceptions; outputStream is still null if getOutputStream
                // failed, hence the check.
                fileInputStream.close();
                if (outputStream != null) {
                    outputStream.close();
                }
            }

        } catch (MalformedURLException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            // IOExceptions, including file and mapping errors, end in null without logging.
            ex.getMessage();
        }  finally {

            if (connection != null) {
                if (parsedUrl.startsWith("http://")) {
                    ((HttpURLConnection) connection).disconnect();
                } else {
                    ((HttpsURLConnection) connection).disconnect();
                }
            }
        }

        return null;
    }

    /**
     * Returns the single instance created at class load, so every caller shares its session key
     * and mapper.
     */
    public static ApiClient getInstance() {
        return instance;
    }

    /**
     * GET against the general API base with no query parameters.
     */
    public Object get(String apiPath, Class responseClass) {
        return getFromApi(apiPath, null, responseClass);
    }

    public Object getFromBase(String baseUri, String apiPath, List<? extends NameValuePair> getParams, Class responseClass, TypeReference responseType) {
        return getRequest(baseUri, apiPath, getParams, responseClass, responseType, false);
    }

    /**
     * responseType is passed as null, so responseClass must be set to get a mapped result.
     */
    public Object getFromApi(String apiPath, List<? extends NameValuePair> getParams, Class responseClass) {
        return getFromBase (SharedPrefUtil.getInstance().getApiBaseUri(), apiPath, getParams, responseClass, null);
    }

    /**
     * GET against the community base with no query parameters; the reply is mapped whole, without
     * results unwrapping.
     */
    public Object getFromCommunity(String apiPath, Class responseClass) {
        return getFromCommunityApi(apiPath, null, responseClass, null);
    }

    /**
     * Community GET that accepts either a class or a TypeReference as the target.
     */
    public Object getFromCommunityApi(String apiPath, List<? extends NameValuePair> getParams, Class responseClass, TypeReference responseType) {
        return getFromBase (SharedPrefUtil.getInstance().getCommunityApiBaseUri(), apiPath, getParams, responseClass, responseType);
    }
    public Object getCommunityWithType(String apiPath, List<? extends NameValuePair> getParams, TypeReference responseType) {
        // A null responseClass leaves responseType to decide the mapping, which suits generic
        // targets such as lists.
        return getFromCommunityApi ( apiPath, getParams, null, responseType);
    }

    /**
     * Builds a GET URL from baseUri and apiPath, appending getParams as a query string. Exactly
     * one of responseClass or responseType selects the target type, and responseClass wins when both
     * are given.
     */
    public Object getRequest(String baseUri, String apiPath, List<? extends NameValuePair> getParams, Class responseClass, TypeReference responseType, boolean checkError) {
        long currentTime = System.currentTimeMillis();

        URLConnection connection = null;
        // A null apiPath skips the request entirely, and the method returns null.
        if (apiPath != null) {

            StringBuilder parsedUrlSb = new StringBuilder(baseUri);

            // Absolute paths replace the base URI; a query string is started when missing
            if (apiPath.startsWith("http")) {

                parsedUrlSb = new StringBuilder();
                parsedUrlSb.append(apiPath);

                if (!apiPath.contains("?")) {

                    parsedUrlSb.append("?z=1&");
                }
            } else {

                if (apiPath.contains("?")) {

                    parsedUrlSb.append(apiPath);

                } else {

                    parsedUrlSb.append(apiPath);
                    parsedUrlSb.append("?z=1&");
                }
            }

            if (getParams != null && getParams.size() > 0) {

                if (parsedUrlSb.toString().contains("?") && !parsedUrlSb.toString().endsWith("&")) {

                    parsedUrlSb.append("&");
                }
                for (NameValuePair pair : getParams) {

                    parsedUrlSb.append(pair.getName());
                    parsedUrlSb.append("=");
                    // Names and values are appended without URL encoding, unlike toFormBody, so
                    // callers must pass URL-safe text; a null value becomes the text null.
                    parsedUrlSb.append(pair.getValue());
                    parsedUrlSb.append("&");
                }
            }

            String parsedUrl = parsedUrlSb.toString();
            StringUtils.printCurrentTime(parsedUrl+"start time");

            try {
                URL url = new URL(parsedUrl);
                connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                connection.setConnectTimeout(20 * 1000);

                if (parsedUrl.startsWith("http://")) {

                    ((HttpURLConnection) connection).setRequestMethod("GET");

                } else {

                    ((HttpsURLConnection) connection).setRequestMethod("GET");
                }

                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.setRequestProperty("Content-Language", "en-US");
                connection.setUseCaches(false);
                connection.setDoInput(true);
                // A GET sends no body, so output stays disabled and the request goes out when the
                // status is read below.
                connection.setDoOutput(false);

                // Verify the hostname on HTTPS
                if (parsedUrl.startsWith("https://")) {

                    ((HttpsURLConnection) connection).setHostnameVerifier(allowAllHostnames);
                }

                if (UserInfoUtils.deviceId != null) {
                    connection.setRequestProperty("device_id", UserInfoUtils.deviceId + "");
                    connection.setRequestProperty("app_version_code", "370");
                    connection.setRequestProperty("api_version_code", "1.2");
                }
                if (sessionKey != null) {
                    String cookie = buildCookie();
                    connection.setRequestProperty("cookie", cookie);
                }
                if (SharedPrefUtil.getInstance().getDeviceUserId() > 0) {
                    connection.setRequestProperty("customerIdByDeviceId", SharedPrefUtil.getInstance().getDeviceUserId() + "");
                }
                if (AppUtils.getCustomerId() > 0) {
                    connection.setRequestProperty("userId", AppUtils.getCustomerId() + "");
                    connection.setRequestProperty("source", "APP");
                } else {
                    if (SharedPrefUtil.getInstance().getDeviceUserId() > 0) {
                        connection.setRequestProperty("userId", SharedPrefUtil.getInstance().getDeviceUserId() + "");
                        connection.setRequestProperty("source", "APP");
                    }
                }

                // gaTrackingId is forwarded only when the session store holds it as a String; of
                // the requests here, only GET requests carry this header.
                if (SessionStore.getInstance().get("gaTrackingId") != null && SessionStore.getInstance().get("gaTrackingId") instanceof String) {
                    connection.setRequestProperty("gaTrackingId", (String) SessionStore.getInstance().get("gaTrackingId"));
                }

                // Parse the response
                StringUtils.printCurrentTime(parsedUrl);
                StringUtils.printCurrentTime(parsedUrl+"  json testing api response recieved");
                int responseCode = (parsedUrl.startsWith("http://")?((HttpURLConnection) connection):((HttpsURLConnection) connection)).getResponseCode();

                if (responseCode == 200) {

                    String body = StringUtils.readStream(connection.getInputStream());

                    // Same results unwrapping as the post methods, applied before the target type
                    // is chosen.
                    if (!baseUri.equals(SharedPrefUtil.getInstance().getCommunityApiBaseUri())) {
                        JSONObject jsonObject = new JSONObject(body);
                        body = jsonObject.getJSONObject("results").toString();
                    }
                    Object object = null;
                    // With both targets null, a 200 reply still reads the body but returns null.
                    if  (responseClass != null) {

                        object = mapper.readValue(body, responseClass);

                    } else if (responseType != null) {

                        object = mapper.readValue(body, responseType);
                    }
                    StringUtils.printCurrentTime(parsedUrl+"  json testing json parsing finished");
                    return object;
                } else {
                    // checkError is true only when getRequest is called directly, because every
                    // GET overload above passes false.
                    if (responseCode == 500 && baseUri.equals(SharedPrefUtil.getInstance().getCommunityApiBaseUri()) && checkError) {
                        String response1 = StringUtils.readStream((parsedUrl.startsWith("http://")?((HttpURLConnection) connection):((HttpsURLConnection) connection)).getErrorStream());
                        CommunityErrorInfo communityErrorInfo = mapper.readValue(response1, CommunityErrorInfo.class);
                        return communityErrorInfo;
                    }
                }
            }catch (ProtocolException ex) {
                ex.printStackTrace();
            } catch (MalformedURLException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                if (ex.getMessage() != null) {
                    ex.getMessage();
                }
            } catch (JSONException ex) {
                if (ex.getMessage() != null) {
                    ex.getMessage();
                }
            } finally {

                if (connection != null) {
                    if (parsedUrl.startsWith("http://")) {
                        ((HttpURLConnection) connection).disconnect();
                    } else {
                        ((HttpsURLConnection) connection).disconnect();
                    }
                }
            }
        }
        // Reached for a null apiPath, an unhandled status, or any caught exception.
        return null;
    }

}

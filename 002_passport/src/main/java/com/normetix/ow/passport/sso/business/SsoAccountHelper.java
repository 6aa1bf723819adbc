/*
 * Fetches the logged-in user's account data from the passport user-info endpoint with a
 * server-side HTTP call that replays the incoming request's method and headers, so its cookies
 * travel along. getAccountInfoMap checks the login through SsoClientHelper and builds the URL from
 * the passport base. It fetches the body with getHttpContent, parses it with parseHttpContent, and
 * copies the content when the code is 1. getAccountAuthMap picks the userAuthList entries for one
 * store. Failures are logged and give empty maps. Charset and timeouts must be set before a fetch
 * to take effect.
 */
package com.normetix.ow.passport.sso.business;

import com.normetix.framework.util.JsonKit;
import com.normetix.framework.web.ReturnMessageBean;
import com.normetix.ow.passport.user.config.UserUrlConfig;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SsoAccountHelper {
    
    /** OW默认编码 */
    private String charSet = "UTF-8";
    /** 访问超时设定 */
    private int connectTimeout = 5000;
    /** 读取超时设定 */
    private int socketTimeout = 30000;
    
    /**
     * Supplies the original request, for method, headers and base URL, and the login check; it
     * must be non-null before any fetch.
     */
    private SsoClientHelper clientHelper;
    
    /** 日志 */
    protected Logger log = LoggerFactory.getLogger(getClass());
    
    public SsoAccountHelper(SsoClientHelper clientHelper) {
        this.clientHelper = clientHelper;
    }
    
    public SsoAccountHelper(HttpServletRequest request, HttpServletResponse response) {
        this(new SsoClientHelper(request, response));
    }

    public SsoClientHelper getClientHelper() {
        return clientHelper;
    }

    public void setClientHelper(SsoClientHelper clientHelper) {
        this.clientHelper = clientHelper;
    }

    public String getCharSet() {
        return charSet;
    }

    public void setCharSet(String charSet) {
        this.charSet = charSet;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }
    
    /**
     * 获取HTTP页面内容
     *
     * @param url 页面链接。
     * @return 页面内容
     * @throws Exception 访问页面失败
     */
    protected String getHttpContent(String url) throws Exception {
        HttpURLConnection connection = null;
        StringBuffer sb = new StringBuffer();
        try {
            URL targetUrl = new URL(url);
            // 获取原始请求对象
            HttpServletRequest request = clientHelper.getRequest();
            
            connection = (HttpURLConnection) targetUrl.openConnection();
            // Only the method and headers are copied; no request body is written to the
            // connection.
            connection.setRequestMethod(request.getMethod());
            // 设置HTTP请求头
            Enumeration<String> headerNames = request.getHeaderNames();
            // The timeouts are in milliseconds, 5 s to connect and 30 s to read by default, and
            // are set before getResponseCode opens the connection.
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(socketTimeout);
            // Every incoming header, including Cookie, is copied so the endpoint sees the same
            // session; HttpURLConnection by default ignores restricted headers such as Host.
            while (headerNames.hasMoreElements()) {
                String name = headerNames.nextElement();
                connection.setRequestProperty(name, request.getHeader(name));
            }
            
            // 获取服务响应
            int responseCode = connection.getResponseCode();
            // Any status other than 200 skips reading and falls through to return the still-empty
            // buffer.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream in = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, charSet));
                String line = null;
                // readLine drops line breaks, so the body is joined into one line, which does not
                // change JSON content.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                return sb.toString();
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (connection != null) {
                // The connection is released on success, on a non-200 status and on an exception.
                connection.disconnect();
            }
        }
        return sb.toString();
    }
    
    /**
     * 分析响应内容，增加异常处理
     *
     * @param content 响应内容
     * @return 分析后的对象
     * @throws Exception 异常
     */
    protected ReturnMessageBean parseHttpContent(String content) throws Exception {
        ReturnMessageBean returnMessageBean = null;
        try {
            returnMessageBean = JsonKit.toBean(content, ReturnMessageBean.class);
        } catch (Exception e) {
            // A parse failure becomes a bean with code 0, the error message and content "{}", so
            // callers see the failure through the code, not an exception.
            returnMessageBean = new ReturnMessageBean();
            returnMessageBean.setCode(0);
            returnMessageBean.setMessage(e.getMessage());
            returnMessageBean.setContent("{}");
        }
        return returnMessageBean;
    }
    
    /**
     * 取得账号信息
     *
     * @return 用户信息
     */
    @SuppressWarnings("unchecked")
    public LinkedHashMap<String, Object> getAccountInfoMap() {
        LinkedHashMap<String, Object> accountInfoMap = new LinkedHashMap<>();
        // When the user is not logged in, the empty map is returned without any network call.
        if(!clientHelper.isUserLogin()) {
            return accountInfoMap;
        }
        
        String userAccountUrl = SsoUtil.getPassportBase(clientHelper.getRequest());
        userAccountUrl += UserUrlConfig.USER_ACCOUNT_INFO;
        
        // 访问服务中心UserInfo接口
        try {
            ReturnMessageBean resultBean = parseHttpContent(getHttpContent(userAccountUrl));
            // Only code 1 with content counts. Content of a type other than LinkedHashMap throws
            // ClassCastException, which the catch logs, leaving the map empty.
            if (resultBean.getCode() == 1 && resultBean.getContent() != null) {
                accountInfoMap.putAll((LinkedHashMap<String, Object>)resultBean.getContent());
            }
        } catch (Exception e) {
            log.warn("{}", e);
        }
        return accountInfoMap;
    }
    
    @SuppressWarnings({"rawtypes", "unchecked"})
    public LinkedHashMap<String, Object> getAccountAuthMap(int storeId) {
        LinkedHashMap<String, Object> accountAuthMap = new LinkedHashMap<>();
        
        try {
            LinkedHashMap<String, Object> accountInfoMap = getAccountInfoMap();
            List userAuthList = (List)accountInfoMap.get("userAuthList");
            // A missing list yields an empty map; a value that is not a List throws
            // ClassCastException, which is caught and logged.
            if(userAuthList != null) {
                for(Object userAuthMap : userAuthList) {
                    Map<String, Object> userAuthBean = (Map)userAuthMap;
                    String storeIdStr = String.valueOf(userAuthBean.get("storeId"));
                    if(storeIdStr.equals(String.valueOf(storeId))) {
                        // When several entries match, they are merged, and later entries overwrite
                        // keys from earlier ones.
                        accountAuthMap.putAll(userAuthBean);
                    }
                }
            }
        } catch (Exception e) {
            log.warn("{}", e);
        }
        return accountAuthMap;
    }    
}

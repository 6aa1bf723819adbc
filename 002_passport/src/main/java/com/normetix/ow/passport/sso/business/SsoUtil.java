/*
 * Static helpers for SSO URLs: cut a URL to its scheme and host, find its top domain by regex,
 * derive the passport host from it, honor the proxy scheme header, add query parameters, encode or
 * decode whole URLs, write a script redirect page and read the body of a PEM file. getPassportBase
 * chains getBasePath and getTopDomain, replaces the label before the top domain with "passport",
 * and can force https from the configured server URL.
 */
package com.normetix.ow.passport.sso.business;

import com.normetix.framework.util.FileKit;
import com.normetix.framework.util.StringKit;
import com.normetix.framework.web.HttpResponseKit;
import com.normetix.framework.web.UrlKit;
import com.normetix.ow.passport.sso.config.SsoClientConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SsoUtil {

    /**
     * 获取url的基本路径
     * 
     * @param uri
     * @return
     */
    public static String getBasePath(String uri) {
        if (uri == null) {
            return uri;
        }
        int start = uri.indexOf("://");
        int end = uri.indexOf("/", start + 3);
        if (end < 0) {
            end = uri.length();
        }
        return uri.substring(0, end);
    }

    /**
     * 获取请求中所有参数
     * 
     * @param request
     * @return
     */
    @SuppressWarnings("unchecked")
    public static Map<String, String> getParameterMap(HttpServletRequest request) {
        Map<String, String> resultMap = new HashMap<String, String>();
        Map<String, String[]> paramMap = request.getParameterMap();
        for (String name : paramMap.keySet()) {
            String[] values = paramMap.get(name);
            StringBuffer sb = new StringBuffer();
            for (String value : values) {
                // Several values are joined by commas and null values leave an empty slot: ["a",
                // null, "b"] gives "a,,b", but a leading null adds no comma.
                sb.append(sb.length() > 0 ? "," : "");
                if (value != null) {
                    sb.append(value);
                }
            }
            resultMap.put(name, sb.toString());
        }
        return resultMap;
    }

    /**
     * 从url中获取顶级域名信息
     * 
     * @param uri
     * @return
     */
    public static String getTopDomain(String uri) {
        String topDomain = null;
        if (!StringKit.isValid(uri)) {
            return topDomain;
        }
        // ***.com或***.com.cn
        String domainRule = "(.*?://)?.*\\.(.*(\\.com|\\.net|\\.org)(\\.cn)?)(:\\d+)?(/.*?|$)";
        Pattern domainPattern = Pattern.compile(domainRule, Pattern.CASE_INSENSITIVE);
        Matcher matcher = domainPattern.matcher(uri);
        if (matcher.find()) {
            topDomain = matcher.group(2);
        } else { // ***.net或***.cn
            domainRule = "(.*?://)?.*\\.(.*(\\.net|\\.cn|\\.org|\\.cc|\\.tv))(:\\d+)?(/.*?|$)";
            domainPattern = Pattern.compile(domainRule, Pattern.CASE_INSENSITIVE);
            matcher = domainPattern.matcher(uri);
            if (matcher.find()) {
                topDomain = matcher.group(2);
            }
        }
        // 若以上两种都不匹配，说明可能使用IP访问，目前只实现使用ip应用
        if (!StringKit.isValid(topDomain)) {
            domainRule = "(.*?://)?(\\d+\\.\\d+\\.\\d+\\.\\d+)(:\\d+)?(/.*?|$)";
            domainPattern = Pattern.compile(domainRule, Pattern.CASE_INSENSITIVE);
            matcher = domainPattern.matcher(uri);
            if (matcher.find()) {
                topDomain = matcher.group(2);
            }
        }
        return topDomain;
    }

    /**
     * 获取顶级域名信息
     * 
     * @param request
     * @return
     */
    public static String getTopDomain(HttpServletRequest request) {
        return getTopDomain(request.getRequestURL().toString());
    }

    /**
     * 跳转
     * 
     * @param response
     * @param redirectUrl
     */
    public static void redirectUrl(HttpServletResponse response, String redirectUrl) {
        try {
            HttpResponseKit.setResponseHeader(response);
            PrintWriter out = response.getWriter();
            out.println("<script>");
            if (StringKit.isValid(redirectUrl)) {
                // 转义后写入js字符串，防止跳出字符串或script标签
                String safeUrl = redirectUrl.replace("\\", "\\\\").replace("\"", "\\\"").replace("<", "\\x3c");
                out.println("window.top.location.href=\"" + safeUrl + "\";");
            }
            out.println("</script>");
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 去除url中的script和iframe字样
     * 
     * @param redirectUrl
     * @return
     */
    public static String protectedUrl(String redirectUrl) {
        if (!StringKit.isValid(redirectUrl)) {
            return redirectUrl;
        }
        // Removal ignores case, so "JavaScript" becomes "Java".
        return redirectUrl.replaceAll("(?i)script", "").replaceAll("(?i)iframe", "");
    }

    /**
     * 获取passport域名
     * 
     * @param uri
     * @return
     */
    public static String getPassportBase(String uri) {
        String basePath = getBasePath(uri);
        String topDomain = getTopDomain(uri);
        if (!(StringKit.isValid(uri) && StringKit.isValid(basePath) && StringKit.isValid(topDomain))) {
            return "";
        }
        // Below 1 covers both a top domain that is not found (-1) and one at position 0, where no
        // scheme precedes it.
        if (basePath.indexOf(topDomain) < 1) {
            return "";
        }
        // 用当前uri得出passport的地址（根据路径自动适用）
        String passportBase = basePath.substring(0, basePath.indexOf(topDomain) - 1);
        if (passportBase.lastIndexOf('.') > 0) {
            passportBase = passportBase.substring(0, passportBase.lastIndexOf('.') + 1);
        } else {
            passportBase = basePath.substring(0, basePath.lastIndexOf('/', basePath.indexOf(topDomain)) + 1);
        }
        String baseBody = basePath.substring(basePath.lastIndexOf(topDomain));
        // 去除端口号
        if (baseBody.indexOf(':') > 0) {
            baseBody = baseBody.substring(0, baseBody.indexOf(':'));
        }
        // 拼接最终的passport域名
        passportBase += "passport." + baseBody;
        // 当配置https时，强制真实域名的支持https形式
        if (SsoClientConfig.SSO_SERVER_URL.startsWith("https")) {
            passportBase = resetUrlSchema(passportBase, "https");
        }
        return passportBase;
    }

    /**
     * 获取passport域名
     * 
     * @param request
     * @return
     */
    public static String getPassportBase(HttpServletRequest request) {
        // Uses the URL with the scheme the proxy reports.
        return getPassportBase(getRequestURL(request));
    }

    /**
     * 获取passport域名
     * 
     * @return
     */
    public static String getPassportBase() {
        // Derives the passport host from the configured server URL.
        return getPassportBase(SsoClientConfig.SSO_SERVER_URL);
    }

    /**
     * 获取请求url
     * 
     * @param request
     * @return
     */
    public static String getRequestURL(HttpServletRequest request) {
        String requestUrl = request.getRequestURL().toString();
        // 根据代理协议设置真实用户地址
        String userSchema = request.getHeader("X-Forwarded-Proto");
        if (StringKit.isValid(userSchema)) {
            userSchema = userSchema.toLowerCase().trim();
            requestUrl = resetUrlSchema(requestUrl, userSchema);
        }
        return requestUrl;
    }

    /**
     * 重设url的scheme
     * 
     * @param urlValue
     * @param urlSchema
     * @return
     */
    public static String resetUrlSchema(String urlValue, String urlSchema) {
        if (!(StringKit.isValid(urlValue) && urlValue.indexOf("://") >= 0)) {
            return urlValue;
        }
        urlValue = urlSchema + urlValue.substring(urlValue.indexOf("://"));
        return urlValue;
    }

    /**
     * 为URL增加参数
     * 
     * @param queryString
     * @param name
     * @param value
     * @return
     */
    public static String appendUrlParam(String queryString, String name, String value) {
        String targetString = queryString;
        // A "?" after the first character means a query already exists, so "&" is used: "/a?x=1"
        // with b gives "/a?x=1&b=". A null value is written as the text "null".
        targetString += targetString.indexOf('?') > 0 ? "&" : "?";
        targetString += name + "=";
        targetString += UrlKit.urlEncode(String.valueOf(value), "UTF-8");
        return targetString;
    }

    /**
     * url编码
     * 
     * @param url
     * @return
     */
    public static String urlEncode(String url) {
        if (url != null && url.length() > 0) {
            if (url.indexOf("://") >= 0 && url.indexOf("://") < 8) {
                url = UrlKit.urlEncode(url, "UTF-8");
            }
        }
        return url;
    }

    /**
     * url解码
     * 
     * @param url
     * @return
     */
    public static String urlDecode(String url) {
        if (url != null && url.length() > 0) {
            // Mirror of urlEncode: "http%3A%2F%2Fa" has the encoded separator at index 4, so it is
            // decoded.
            if (url.toUpperCase().indexOf("%3A%2F%2F") >= 0 && url.toUpperCase().indexOf("%3A%2F%2F") < 8) {
                url = UrlKit.urlDecode(url, "UTF-8");
            }
        }
        return url;
    }

    /**
     * 读取pem内容，跳过首行，拼接到以'-'开头的结束行为止
     * 
     * @param filePath
     * @return
     */
    public static String getPemContent(String filePath)
            throws Exception {
        String fileContent = "";
        // A file on disk is tried first; otherwise the path is loaded as a class resource,
        // relative to this class's package unless it starts with "/".
        File file = new File(filePath);
        if (file.exists()) {
            fileContent = FileKit.readFile(file);
        } else {
            fileContent = FileKit.readFile(SsoUtil.class.getResourceAsStream(filePath));
        }
        BufferedReader br = new BufferedReader(new StringReader(fileContent));
        // Skips the header line of the PEM file.
        String s = br.readLine();
        StringBuilder str = new StringBuilder();
        // Joins the body lines, each followed by "\r", until a line that starts with '-'.
        for (s = br.readLine(); s.charAt(0) != '-'; s = br.readLine()) {
            str.append(s + "\r");
        }
        br.close();
        return str.toString();
    }

}

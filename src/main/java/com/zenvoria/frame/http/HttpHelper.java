/*
 * Static helpers that send one HTTP request per call with the Commons HttpClient library and
 * return the response body as a string. Each call builds its own client with HTTP/1.1, connect and
 * read timeouts from a seconds value, and a retry handler. It then rejects any status other than
 * 200, reads the body through IOHelper.writeToBytes, and decodes it with the caller's charset,
 * which defaults to UTF-8. Failures are turned into a BusinessException naming the URL, and the
 * finally block closes streams and releases the connection. submitFunction adds a transaction code
 * parameter to the URL and delegates to postJSON.
 */
package com.zenvoria.frame.http;

import com.alibaba.fastjson.JSON;
import com.zenvoria.frame.exception.BusinessException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.HttpVersion;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;

@SuppressWarnings("all")
public class HttpHelper {

	private static int BYTE_SIZE = 8192;

	/**
	 * 调用HTTP GET协议
	 * 
	 * @param url
	 *            远程服务的地址
	 * @param timeout
	 *            超时时间，以秒为单位
	 * @return 返回远程服务的请求结果
	 * @throws BusinessException
	 *             超时或服务发生了异常情况
	 */
	public static String getMsg(String url, int timeout) throws BusinessException {

		// Decodes the response as UTF-8.
		return getMsg(url, timeout, "UTF-8");
	}

	/**
	 * 调用HTTP GET协议
	 * 
	 * @param url
	 *            远程服务的地址
	 * @param timeout
	 *            超时时间，以秒为单位
	 * @param charsetName
	 *            字符集
	 * @return 返回远程服务的请求结果
	 * @throws BusinessException
	 *             超时或服务发生了异常情况
	 */
	public static String getMsg(String url, int timeout, String charsetName) throws BusinessException {

		// A null or blank charset means UTF-8. An unknown name fails later in new String and
		// becomes the generic failure exception.
		if (charsetName == null || "".equals(charsetName.trim())) {

			charsetName = "UTF-8";
		}
		InputStream input = null;
		GetMethod get = null;
		try {

			HttpClient httpClient = new HttpClient();
			httpClient.getParams().setVersion(HttpVersion.HTTP_1_1);// 设置协议版本
			// Seconds become milliseconds, so 30 becomes 30000. Both limits are set on this call's
			// own connection manager, so calls share no settings.
			httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(timeout * 1000);// 设置连接超时时间
			httpClient.getHttpConnectionManager().getParams().setSoTimeout(timeout * 1000);// 设置数据传输超时时间

			get = new GetMethod(url);
			// Installs the library's default retry handler for I/O failures on this request.
			get.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler());
			int httpCode = httpClient.executeMethod(get);
			// Any status other than 200 is an error, including other 2xx codes. This exception is
			// thrown inside try, reaches the Throwable catch, and is rethrown unchanged.
			if (HttpStatus.SC_OK != httpCode) {

				throw new BusinessException("网络HTTP响应错误! (URL地址:" + url + ");HTTP响应码:【" + httpCode + "】");
			}
			// The body is read fully into memory before the finally block closes the stream and
			// releases the connection.
			input = get.getResponseBodyAsStream();// 获取返回数据
			byte[] bData = IOHelper.writeToBytes(input);
			// Decoding uses the caller's charset, not one declared by the server.
			return new String(bData, charsetName);
		} catch (java.net.SocketTimeoutException e) {

			// Timeouts and refused connections are caught ahead of the general handler, so they
			// get their own messages.
			throw new BusinessException("服务超时! (URL地址:" + url + ")");
		} catch (java.net.ConnectException e) {

			throw new BusinessException("网络连接失败! (URL地址:" + url + ")");
		} catch (Throwable e) {

			// The handler catches Throwable, so Errors are wrapped too. The stack trace is printed
			// before wrapping or rethrowing.
			e.printStackTrace();
			if (e instanceof BusinessException) {

				throw (BusinessException) e;
			} else {

				// 其他异常情况
				throw new BusinessException("服务调用失败! (URL地址:" + url + ");错误原因:【" + e.toString() + "】");
			}
		} finally {

			// The stream is closed first and its errors are ignored, so releaseConnection still
			// runs.
			if (input != null) {

				// 关闭输入流
				try {

					input.close();
				} catch (Exception e1) {

				}
			}
			// get is null only if setup failed before it was created.
			if (get != null) {

				// 释放任何连接
				get.releaseConnection();
			}
		}
	}

	/**
	 * 调用HTTP POST协议
	 * 
	 * @param url
	 *            远程服务的地址
	 * @param timeout
	 *            超时时间，以秒为单位
	 * @param bodyContent
	 *            请求的POST参数字符串
	 * @return 返回远程服务的请求结果
	 * @throws BusinessException
	 *             超时或服务发生了异常情况
	 */
	public static String postMsg(String url, String bodyContent, int timeout) throws BusinessException {

		// Encodes the body and decodes the response as UTF-8.
		return postMsg(url, bodyContent, timeout, "UTF-8");
	}

	/**
	 * 调用HTTP POST协议
	 * 
	 * @param url
	 *            远程服务的地址
	 * @param timeout
	 *            超时时间，以秒为单位
	 * @param bodyContent
	 *            请求的POST参数字符串
	 * @param charsetName
	 *            字符集
	 * @return 返回远程服务的请求结果
	 * @throws BusinessException
	 *             超时或服务发生了异常情况
	 */
	public static String postMsg(String url, String bodyContent, int timeout, String charsetName)
			throws BusinessException {

		// Same charset default as getMsg, but here it also encodes the request body.
		if (charsetName == null || "".equals(charsetName.trim())) {

			charsetName = "UTF-8";
		}
		PostMethod post = null;
		InputStream input = null;
		InputStream inBody = null;
		try {

			HttpClient httpClient = new HttpClient();
			httpClient.getParams().setVersion(HttpVersion.HTTP_1_1);
			httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(timeout * 1000);
			httpClient.getHttpConnectionManager().getParams().setSoTimeout(timeout * 1000);

			post = new PostMethod(url);
			post.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler());

			// bodyContent is encoded with charsetName and sent as-is under a form-urlencoded
			// content type, so the caller supplies already encoded text such as "a=1&b=2". A null
			// bodyContent throws inside try and is wrapped as the generic failure exception.
			inBody = new ByteArrayInputStream(bodyContent.getBytes(charsetName));
			post.setRequestBody(inBody);
			post.addRequestHeader("Content-Type", "application/x-www-form-urlencoded");

			int httpCode = httpClient.executeMethod(post);
			if (HttpStatus.SC_OK != httpCode) {

				throw new BusinessException("网络HTTP响应错误! (URL地址:" + url + ");HTTP响应码:【" + httpCode + "】");
			}
			input = post.getResponseBodyAsStream();// 获取返回数据
			byte[] bData = IOHelper.writeToBytes(input);
			return new String(bData, charsetName);
		} catch (java.net.SocketTimeoutException e) {

			throw new BusinessException("服务超时! (URL地址:" + url + ")");
		} catch (java.net.ConnectException e) {

			throw new BusinessException("网络连接失败! (URL地址:" + url + ")");
		} catch (Exception e) {

			// This handler catches Exception rather than Throwable as getMsg does, and prints no
			// stack trace.
			if (e instanceof BusinessException) {

				throw (BusinessException) e;
			} else {

				// 其他异常情况
				throw new BusinessException("服务调用失败! (URL地址:" + url + ");错误原因:【" + e.toString() + "】");
			}
		} finally {

			// Both streams are closed, with errors ignored, before the connection is released.
			if (inBody != null) {

				// 关闭输入流
				try {

					inBody.close();
				} catch (Exception e1) {

				}
			}

			if (input != null) {

				// 关闭获取的数据输入流
				try {

					input.close();
				} catch (Exception e1) {

				}
			}
			if (post != null) {

				// 释放任何连接
				post.releaseConnection();
			}
		}
	}

	/**
	 * 调用HTTP POST协议JSON
	 * 
	 * @param url
	 *            远程服务的地址
	 * @param timeout
	 *            超时时间，以秒为单位
	 * @param bodyContent
	 *            请求的POST JSON参数
	 * @param charsetName
	 *            字符集
	 * @return 返回远程服务的请求结果
	 * @throws BusinessException
	 *             超时或服务发生了异常情况
	 */
	public static String postJSON(String url, JSON bodyContent, int timeout, String charsetName)
			throws BusinessException {

		if (charsetName == null || "".equals(charsetName.trim())) {

			charsetName = "UTF-8";
		}
		PostMethod post = null;
		InputStream input = null;
		InputStream inBody = null;
		try {

			HttpClient httpClient = new HttpClient();
			httpClient.getParams().setVersion(HttpVersion.HTTP_1_1);
			httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(timeout * 1000);
			httpClient.getHttpConnectionManager().getParams().setSoTimeout(timeout * 1000);

			post = new PostMethod(url);
			post.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler());

			// The JSON is serialized with toJSONString and encoded in charsetName. A null
			// bodyContent throws inside try and is wrapped as the generic failure exception.
			inBody = new ByteArrayInputStream(bodyContent.toJSONString().getBytes(charsetName));
			post.setRequestBody(inBody);
			// setRequestHeader replaces any existing Accept value, while addRequestHeader adds
			// Content-type.
			post.setRequestHeader("Accept", "application/json");
			// The declared charset is the same one used to encode the body, so the server can
			// decode it.
			post.addRequestHeader("Content-type", "application/json; charset=" + charsetName);

			int httpCode = httpClient.executeMethod(post);
			if (HttpStatus.SC_OK != httpCode) {

				throw new BusinessException("网络HTTP响应错误! (URL地址:" + url + ");HTTP响应码:【" + httpCode + "】");
			}
			input = post.getResponseBodyAsStream();// 获取返回数据
			byte[] bData = IOHelper.writeToBytes(input);
			return new String(bData, charsetName);
		} catch (java.net.SocketTimeoutException e) {

			throw new BusinessException("服务超时! (URL地址:" + url + ")");
		} catch (java.net.ConnectException e) {

			throw new BusinessException("网络连接失败! (URL地址:" + url + ")");
		} catch (Exception e) {

			// Unlike postMsg, this handler prints the stack trace before wrapping or rethrowing.
			e.printStackTrace();
			if (e instanceof BusinessException) {

				throw (BusinessException) e;
			} else {

				// 其他异常情况
				throw new BusinessException("服务调用失败! (URL地址:" + url + ");错误原因:【" + e.toString() + "】");
			}
		} finally {

			if (inBody != null) {

				// 关闭输入流
				try {

					inBody.close();
				} catch (Exception e1) {

				}
			}

			// The response stream is closed before releaseConnection, matching the order in the
			// other methods.
			if (input != null) {

				// 关闭获取的数据输入流
				try {

					input.close();
				} catch (Exception e1) {

				}
			}
			if (post != null) {

				// 释放任何连接
				post.releaseConnection();
			}
		}
	}

	/**
	 * 调用提交后台交易码的接口，交易码以frameControlSubmitFunction参数附加在请求地址上
	 * 
	 * @param url
	 *            请求地址
	 * @param submitFunction
	 *            交易码
	 * @param bodyContent
	 *            请求的JSON参数
	 * @return 返回结果
	 * @throws BusinessException
	 *             参数为空、超时或服务发生了异常情况
	 */
	public static String submitFunction(String url, String submitFunction, JSON bodyContent) throws BusinessException {

		// These checks test only for null or exactly empty, so a blank string such as " " passes.
		if (url == null || "".equals(url)) {

			throw new BusinessException("sendURL不可为空");
		}
		if (submitFunction == null || "".equals(submitFunction)) {

			throw new BusinessException("submitFunction不可为空");
		}
		// Example: "/api" with code "F01" becomes "/api?frameControlSubmitFunction=F01", while
		// "/api?a=1" becomes "/api?a=1&frameControlSubmitFunction=F01". The code is appended as
		// given.
		if (url.indexOf("?") >= 0) {

			url += "&frameControlSubmitFunction=" + submitFunction;
		} else {

			url += "?frameControlSubmitFunction=" + submitFunction;
		}
		// The timeout is fixed at 60 seconds, and the null charset makes postJSON use UTF-8 for
		// both the body and the response.
		return postJSON(url, bodyContent, 60, null);
	}
}

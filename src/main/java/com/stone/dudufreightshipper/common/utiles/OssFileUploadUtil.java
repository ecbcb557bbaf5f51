/*
 * Uploads, links and deletes image files in a single object-storage bucket through one lazily
 * built OSSClient shared by all static methods. initOSS creates that client on first use with
 * credentials from getCredential, and the public methods call it before touching the client. An
 * upload first sets the folder prefix for its NameSpace, then getObjectKey builds a unique key
 * under that folder, and the request is sent either blocking (uploadSync) or handed back for the
 * caller to send (uploadSync2 with asyncPutObject). uploadObservable wraps the blocking upload so
 * it runs on an RxJava io thread.
 */
package com.stone.dudufreightshipper.common.utiles;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.stone.dudufreightshipper.CoalPullingApplication;
import com.stone.dudufreightshipper.common.persistence.FastData;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Static helper around one shared OSSClient for a single bucket. Public entry points call initOSS
 * first, except asyncPutObject, which needs the client to exist already, and publicUrl, which needs
 * no client.
 */
public class OssFileUploadUtil {
	
	private static final String TAG = "OssFileUploadUtil";
	/**
	 * Bucket used for every put, presign, delete and public link in this class.
	 */
	private static final String bucketName = "alidudu";
	/**
	 * Key pair that getCredential hands to the plain-text credential provider.
	 */
	private static final String accessKeyId = "YOUR_ACCESS_KEY_ID";
	private static final String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
	/**
	 * Storage host; the system property dudu.oss.endpoint overrides the built-in default, and the
	 * value is read once when the class loads.
	 */
	private static final String endpoint = System.getProperty("dudu.oss.endpoint", "https://oss-cn-beijing.aliyuncs.com");
	/**
	 * Created once by initOSS and reused by every later call.
	 */
	private static OSSClient client;
	private static OkHttpClient okHttpClient;
	private static OSSPlainTextAKSKCredentialProvider provider;
	
	/**
	 * Set by processNameSpace and read by getObjectKey, which sets it itself under the class lock,
	 * so uploads running at the same time keep their own folders.
	 */
	private static String PATH_ROOT = "";

	/**
	 * Blocking upload into the AVATAR folder, so the stored key starts with "icon/".
	 */
	public static PutObjectRequest upload(String key) throws ClientException,
			ServiceException, IOException {
		return uploadSync(key, NameSpace.AVATAR);
	}

	/**
	 * 同步发送文件
	 */
	public static PutObjectRequest uploadSync(String key, NameSpace nameSpace)
			throws ClientException, ServiceException, IOException {

		// processNameSpace throws a RuntimeException on a null namespace before any request is
		// built.
		initOSS();
		processNameSpace(nameSpace);
		
		// At first the local path doubles as the object key, and only for the existence probe
		// below.
		PutObjectRequest req = createRequest(key, key);
		
		Log.d(TAG, "upload file sync : " + key);

		// If a HEAD request for that path answers 200, the method returns without uploading and
		// the request keeps the local path as its key.
		if (checkFileExists(req.getObjectKey())) {
			return req;
		}

		Log.d(TAG, "compress image output to file path : " + CoalPullingApplication.getAppCacheDir());

		// Swaps in a fresh generated key so every upload lands at a new name; callers read
		// req.getObjectKey() afterwards to find the stored object, for example to pass to
		// publicUrl.
		req.setObjectKey(getObjectKey(nameSpace));
        req.setUploadFilePath(key);
		uploadSync(req);

		req.setUploadFilePath(key);
		return req;
	}
	
	public static PutObjectRequest uploadSync2(String key, NameSpace nameSpace)
			throws ClientException, ServiceException, IOException {

		initOSS();
		processNameSpace(nameSpace);
		// Builds the request with a generated key but sends nothing; the caller passes it to
		// asyncPutObject, which works because initOSS has already run here.
		PutObjectRequest req = new PutObjectRequest(bucketName, getObjectKey(nameSpace), key);
		Log.d(TAG, "upload file sync : " + key);
		return req;
	}
	
	public static void asyncPutObject(PutObjectRequest req, OSSCompletedCallback callback) {
		// client is null until some other method has run initOSS.
		client.asyncPutObject(req, callback);
	}

	/**
	 * Public link of an uploaded object: the storage serves it at endpoint/bucket/key.
	 */
	public static String publicUrl(String objectKey) {
		return endpoint + "/" + bucketName + "/" + objectKey;
	}

	/**
	 * 生成文件真实链接
	 */
	public static String ossUrl(String key) throws ClientException {
		initOSS();
		// Signed link valid for 30 * 60 = 1800 seconds, so it also works for objects that are not
		// public.
		return client.presignConstrainedObjectURL(bucketName, key, 30 * 60);
	}

	public static DeleteObjectRequest deleteSync(String key) throws ClientException,
			ServiceException {
		initOSS();
		// Only builds the request; the object is removed by deleteFile, not here.
		return new DeleteObjectRequest(bucketName, key);
	}

	public static Observable<PutObjectRequest> uploadObservable(String file, NameSpace nameSpace) {
		// Null or empty paths give an observable that completes without emitting or uploading.
		if (TextUtils.isEmpty(file)) {
			return Observable.empty();
		}
		initOSS();
		// observeOn moves the map, and so the blocking upload, onto an io thread; checked
		// exceptions from uploadSync reach the subscriber's onError, and nothing is uploaded until
		// subscription.
		return Observable.just(file).observeOn(Schedulers.io()).map(s -> uploadSync(s, nameSpace));
	}

	/**
	 * 异步发送文件
	 */
	public void uploadAsync(String key, String filePath, OSSCompletedCallback callback) {

		initOSS();
		processNameSpace(NameSpace.AVATAR);

		// filePath is the local file to upload and key the object key; the namespace is always
		// AVATAR.
		PutObjectRequest req = createRequest(key, filePath);

		Log.d(TAG, "upload file async : " + key);
		
		uploadAsync(req, callback);
	}

	public static DeleteObjectResult deleteFile(String key) throws ClientException,
			ServiceException {
		initOSS();
		DeleteObjectRequest request = new DeleteObjectRequest(bucketName, key);
		// Blocks until the storage answers; a failure surfaces as ClientException or
		// ServiceException.
		return client.deleteObject(request);

	}

	public static void deleteFile(String key, OSSCompletedCallback callback) {
		initOSS();
		DeleteObjectRequest request = new DeleteObjectRequest(bucketName, key);
		// Errors thrown while queuing the delete are logged and dropped; the outcome of the delete
		// itself arrives through the callback.
		try {
			client.asyncDeleteObject(request, callback);
		} catch (Exception e) {
			Log.e(TAG, "delete object", e);
		}
	}

	/**
	 * Maps AVATAR to "icon/" and the five identity namespaces to "identiify/"; synchronized so the
	 * write to PATH_ROOT does not interleave with getObjectKey reading it.
	 */
	private static synchronized void processNameSpace(NameSpace ns) {
		switch (ns) {
		case AVATAR:
			PATH_ROOT = "icon/";
			break;
		case front:
			PATH_ROOT = "identiify/";
			break;
		case back:
			PATH_ROOT = "identiify/";
			break;
		case driver:
			PATH_ROOT = "identiify/";
			break;
		case vehicle:
			PATH_ROOT = "identiify/";
			break;
		case card:
			PATH_ROOT = "identiify/";
			break;
		default:
			throw new RuntimeException("上传空间不正确");
		}
	}

	private static void uploadSync(PutObjectRequest req) throws ClientException,
			ServiceException {
		client.putObject(req);
	}

	private static void uploadAsync(PutObjectRequest req, OSSCompletedCallback callback) {
		client.asyncPutObject(req, callback);
	}

	private static PutObjectRequest createRequest(String key, String filePath) {
		return new PutObjectRequest(bucketName, key, filePath);
	}

	private static boolean checkFileExists(String fuzzyUrl) {

		if (okHttpClient == null) {
			okHttpClient = new OkHttpClient();
		}
		// The probe URL is endpoint followed directly by the given path.
		String ossImageLink = endpoint + fuzzyUrl;
		Request request = new Request.Builder()
				.head()
				.url(ossImageLink)
				.build();

		Response response = null;
		try {
			response = okHttpClient.newCall(request).execute();
		} catch (IOException e) {
			// A network failure counts as absent, so the caller goes on to upload.
			return false;
		}
		if (response != null) {
			// Only an exact 200 counts as present; 403 or 404 both give false.
			return response.code() == 200;
		}
		return false;
	}

	private static synchronized String getObjectKey(NameSpace ns) {
		processNameSpace(ns);
		// Removing hyphens leaves the 32 hex digits of the UUID, which keeps keys unique.
		String t = UUID.randomUUID().toString().replace("-", "");
		String s;
		switch (ns) {
		case AVATAR:
			// For example, with an id of 42: "icon/b_42" plus the 32 hex digits plus ".jpg"; the
			// front case gives "identiify/b_42_front" plus the digits plus ".jpg". Every key ends
			// in ".jpg", whatever the file type.
			s = PATH_ROOT + "b_" + FastData.getId() + t + ".jpg";
			break;
		case front:
			s = PATH_ROOT + "b_" + FastData.getId() + "_front" + t + ".jpg";
			break;
		case back:
			s = PATH_ROOT + "b_" + FastData.getId() + "_back" + t + ".jpg";
			break;
		case driver:
			s = PATH_ROOT + "b_" + FastData.getId() + "_driver" + t + ".jpg";
			break;
		case vehicle:
			s = PATH_ROOT + "b_" + FastData.getId() + "_vehicle" + t + ".jpg";
			break;
		case card:
			s = PATH_ROOT + "b_" + FastData.getId() + "_card" + t + ".jpg";
			break;
		default:
			throw new RuntimeException("上传空间不正确");
		}

		return s;
	}

	private static String getImageName(String path) {
		Log.d(TAG, "generate name : " + path);
		// The last path segment is the file name, for example "photo.png" from
		// "/sdcard/a/photo.png", which gives a type of "png" and a result of a random UUID plus
		// ".png"; a name with no dot yields lastIndexOf -1, so the whole name becomes the type.
		String imageName = path.split("/")[path.split("/").length - 1];
		String type = imageName.substring(imageName.lastIndexOf(".") + 1, imageName.length());
		String name = UUID.randomUUID() + "." + type;
		return name;
	}

	/**
	 * Each value picks the folder in processNameSpace and the key suffix in getObjectKey.
	 */
	public enum NameSpace {
		AVATAR, front, back, driver, vehicle, card
	}

	private static void initOSS() {
		if (client == null) {
			Log.d(TAG, "init oss");
			synchronized (OSSClient.class) {
				// The client gets the application context, the configured endpoint and the cached
				// credential provider.
				client = new OSSClient(CoalPullingApplication.getInstance(), endpoint, getCredential());
			}
		}
	}

	private static OSSPlainTextAKSKCredentialProvider getCredential() {
		if (provider == null) {
			Log.d(TAG, "init oss credential");
			// The provider is built once and then returned from the static field on every later
			// call.
			synchronized (OSSCredentialProvider.class) {
				provider = new OSSPlainTextAKSKCredentialProvider(accessKeyId,
						accessKeySecret);
			}
		}
		return provider;
	}

}

/*
 * Uploads a local file in two network steps and publishes the file's download address. uploadImage
 * first asks the backend, through the lazily built Retrofit instance, for an upload target for the
 * given AppFileType. It then sends the file bytes to that target, posting progress to
 * progressLiveData, and on success puts the download URL in urlLiveData. Every request passes
 * through the interceptor from createAuthInterceptor, which adds the login token and fixed client
 * headers and logs timing. Failures reach loadState either as the HTTP status message or, for
 * thrown exceptions, through NetworkErrorHandler.
 */
package com.velnetro.risense_store.certification.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytaza.base_common.log.Logger
import com.cytaza.server.packet.store.constant.AppFileType
import com.cytaza.server.packet.store.constant.LoginType
import com.cytaza.server.packet.store.request.system.SystemFileDirectUploadRequest
import com.cytaza.server.packet.store.response.system.SystemFileDirectUploadResponse
import com.elvavik.core.net.converter.GsonConverterFactory
import com.velnetro.risense_store.common.AppContext
import com.velnetro.risense_store.common.base.BaseViewModel
import com.velnetro.risense_store.common.base.LoadState
import com.velnetro.risense_store.upload.ProgressRequestBody
import com.velnetro.risense_store.upload.UploadApi
import com.velnetro.risense_store.upload.UploadCallback
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import retrofit2.Retrofit
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody

open class UploadImageViewModel : BaseViewModel() {
    /**
     * Receives the download URL just before loadState turns to Success.
     */
    val urlLiveData by lazy { MutableLiveData<String>() }
    /**
     * Carries the value from onProgress unchanged and is always set on the main thread through
     * mainHandler.
     */
    val progressLiveData: MutableLiveData<Float> by lazy { MutableLiveData() }

    /**
     * Moves progress updates back to the main thread, since onProgress runs off the main thread
     * and LiveData.value may only be set on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Built on first use. Retrofit keeps only the last client() given, so requests use the client
     * from buildOkHttpClient with its timeouts and interceptor.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .client(OkHttpClient.Builder().build())
            // The store backend; the system property "store.server.url" points it elsewhere.
            .baseUrl(System.getProperty("store.server.url", "https://api.example/"))
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.createDefault(null))
            .client(buildOkHttpClient())
            .build()
    }

    private fun buildOkHttpClient(): OkHttpClient {
        // 添加通用的 HTTP 请求头
        return OkHttpClient().newBuilder().apply {
            // Connect, write and read each get 30 seconds. A timeout raises an exception that ends
            // in NetworkErrorHandler.
            connectTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
            addInterceptor(createAuthInterceptor())
        }.build()
    }

    private fun createAuthInterceptor(): Interceptor {
        return Interceptor.invoke { chain ->
            val token = if (AppContext.self().isLogged) {
                AppContext.self().CURRENT_LOGIN_USER.token
            } else {
                ""
            }
            // Removing before adding leaves exactly one Content-Type header, application/json,
            // whatever the request had.
            val requestBuilder = chain.request().newBuilder()
                .removeHeader("Content-Type")
                .addHeader("Content-Type", "application/json")
                .addHeader("Connection", "keep-alive")
                .addHeader("accept", "application/json")
                .addHeader("token", token)
                .addHeader("appType", LoginType.ANDROID_USER.name)
                .addHeader("appVersion", "410070")
                .build()
            // Logs the outgoing headers from a copy with the token removed, so the request itself
            // still carries the token.
            Logger.log("headers = ${requestBuilder.headers.newBuilder().removeAll("token").build()}")
            val startNs = System.nanoTime()
            // This log prints the request's headers as they arrived, before the headers above were
            // added. For an interceptor registered with addInterceptor, chain.connection() is
            // null.
            Logger.log(
                java.lang.String.format(
                    Locale.getDefault(),
                    "发送请求: [%s] %s%n%s",
                    chain.request().url,
                    chain.connection(),
                    chain.request().headers
                )
            )
            val response = chain.proceed(requestBuilder)
            val endNs = System.nanoTime()
            // Elapsed time is nanoseconds divided by 1e6, so 12,345,678 ns prints as 12.3ms.
            Logger.log(
                java.lang.String.format(
                    Locale.getDefault(),
                    "接收响应: [%s] %.1fms%n%s",
                    response.request.url,
                    ((endNs - startNs) / 1e6),
                    response.headers
                )
            )
            return@invoke response
        }
    }

    open fun uploadImage(type: AppFileType, file: File) {
        // The block runs on viewModelScope's main thread. The handler turns exceptions thrown in
        // the block, such as connection errors from either request, into a Failed state.
        viewModelScope.launch(NetworkErrorHandler()) {
            loadState.value = LoadState.Loading("开始上传")
            // 获取上传文件的地址
            val response = withContext(Dispatchers.IO) {
                val request = SystemFileDirectUploadRequest().apply {
                    this.type = type
                }
                retrofit.create(UploadApi::class.java).fileDirectUpload(request);
            }
            // A non-success status or an empty body ends the flow here, with the HTTP status
            // message as the failure text.
            if (!response.isSuccessful || response.body() == null) {
                loadState.value = LoadState.Failed(response.message())
            } else {
                val middleBody = response.body() as SystemFileDirectUploadResponse
                val upLoadRes =
                    withContext(Dispatchers.IO) {
                        // 上传文件
                        val requestBody =
                            RequestBody.create("application/octet-stream".toMediaTypeOrNull(), file)
                        // Wraps the file body so that writing it reports progress. Of the
                        // callbacks, only onProgress is acted on.
                        val progressRequestBody = ProgressRequestBody<Void?>(
                            file.absolutePath,
                            requestBody,
                            object : UploadCallback<Void?>(file.absolutePath) {
                                override fun onStart(filePath: String?) {

                                }

                                override fun onSuccess(data: Response<Void?>?, filePath: String?) {

                                }

                                override fun onError(filePath: String?, throwable: Throwable?) {

                                }

                                override fun onProgress(
                                    progress: Float,
                                    current: Long,
                                    total: Long,
                                ) {
                                    mainHandler.post {
                                        progressLiveData.value = progress
                                    }
                                }
                            })
                        // Step two sends the raw bytes to upUrl. A missing upload target or a null
                        // upUrl becomes an empty string.
                        retrofit.create(UploadApi::class.java)
                            .uploadToKodo(middleBody.upload?.upUrl ?: "", progressRequestBody)
                    }
                // urlLiveData is set before Success, so an observer reacting to Success already
                // finds the URL.
                if (upLoadRes.isSuccessful) {
                    // 上传成功
                    urlLiveData.value = middleBody.upload.dlUrl
                    loadState.value = LoadState.Success()
                } else {
                    loadState.value = LoadState.Failed(upLoadRes.message())
                }
            }
        }
    }

    /**
     * Its key must be CoroutineExceptionHandler's own key, or launch cannot find it in the
     * context. Every uncaught exception becomes the same fixed network message, whatever its
     * cause.
     */
    private inner class NetworkErrorHandler : CoroutineExceptionHandler {
        override val key: CoroutineContext.Key<*>
            get() = CoroutineExceptionHandler


        override fun handleException(context: CoroutineContext, exception: Throwable) {
            loadState.value = LoadState.Failed("服务器无法连接,请检查网络...")
        }
    }
}

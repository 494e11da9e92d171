package com.zalnenor.clarin365.rest.services;

import android.content.Context;
import android.util.Log;

import com.zalnenor.clarin365.R;
import com.zalnenor.clarin365.helpers.SharedPreferencesHelper;
import com.zalnenor.clarin365.model.Bookmark;
import com.zalnenor.clarin365.model.BookmarkStatus;
import com.zalnenor.clarin365.model.GenericResponse;
import com.zalnenor.clarin365.rest.interfaces.BookmarkInterface;
import com.zalnenor.clarin365.rest.presenters.BookmarkPresenter;
import com.zalnenor.clarin365.rest.requests.BookMarkRequest;
import com.zalnenor.clarin365.utils.ConfigurationManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BookmarkService {

    /**
     * Passed as the type argument of every error callback.
     */
    public static final String TAG = "BOOKMARK";
    private final Context mContext;
    private final BookmarkPresenter mPresenter;
    private final SharedPreferencesHelper mSharedPreferencesHelper;
    private final String mAccessToken;

    public BookmarkService(Context context, BookmarkPresenter bookmarkPresenter) {
        mContext = context;
        mPresenter = bookmarkPresenter;
        mSharedPreferencesHelper = new SharedPreferencesHelper(context);
        mAccessToken = mSharedPreferencesHelper.getAccessToken();
    }

    /**
     * Fetches the bookmark list; "unread" and "read" pick their own request, while "all" and any
     * other value fall to getAll. A null filter throws NullPointerException at the string switch
     * before any request is made.
     */
    public void startGet(String operationFilter) {
        String url =  ConfigurationManager.getInstance().config.endpoint.get_read_later;
        // 10.0.2.2 is the emulator's alias for the host machine
        url = url.replace("localhost", "10.0.2.2");

        // Retrofit rejects a base URL whose path does not end in a slash, so one is appended; the
        // address actually requested is the @Url argument.
        Retrofit.Builder builder = new Retrofit.Builder().
                baseUrl(url + "/").
                addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();
        BookmarkInterface interfaceService = retrofit.create(BookmarkInterface.class);
        Call<List<Bookmark>> bookmarkCall;

        switch (operationFilter) {
            case "unread":
                bookmarkCall = interfaceService.getUnread(url, mAccessToken);
                break;
            case "read":
                bookmarkCall = interfaceService.getRead(url, mAccessToken);
                break;
            case "all":
            default:
                bookmarkCall = interfaceService.getAll(url, mAccessToken);
        }

        // The list reaches onSuccessGet only for a 2xx status with a non-null body; a null body
        // and a non-2xx status each become onErrorGet with a localized message.
        bookmarkCall.enqueue(new Callback<List<Bookmark>>() {
            @Override
            public void onResponse(Call<List<Bookmark>> call, Response<List<Bookmark>> response) {
                if (response.isSuccessful()) {
                    if(response.body() != null) {
                        mPresenter.onSuccessGet(response.body());
                    } else {
                        mPresenter.onErrorGet(TAG, new Throwable(mContext.getResources().getString(R.string.body_is_null)));
                    }
                } else{
                    mPresenter.onErrorGet(TAG, new Throwable(mContext.getResources().getString(R.string.response_unsuccessful)));
                }
            }

            // Network errors and Gson parse errors arrive here; the exception is logged and passed
            // on unchanged.
            @Override
            public void onFailure(Call<List<Bookmark>> call, Throwable e) {
                Log.e("BookmarkServiceFailure", String.valueOf(e.getLocalizedMessage()));
                mPresenter.onErrorGet(TAG, e);
            }
        });
    }

    /**
     * Posts bookmarkUrl as a form field to the same endpoint startGet lists from. A success shows
     * a fixed Spanish message and ignores what the returned GenericResponse contains; the body
     * only has to be non-null.
     */
    public void startSave(String bookmarkUrl) {
        String url =  ConfigurationManager.getInstance().config.endpoint.get_read_later;
        url = url.replace("localhost", "10.0.2.2");
        Retrofit.Builder builder = new Retrofit.Builder().
                baseUrl(url + "/").
                addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();
        BookmarkInterface interfaceService = retrofit.create(BookmarkInterface.class);
        interfaceService.createPost(url, mAccessToken, bookmarkUrl).enqueue(new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                // A null body and a non-2xx status are reported through onErrorGet, while a
                // transport failure goes to onErrorPost, so a presenter sees both kinds for a
                // save.
                if (response.isSuccessful()) {
                    if(response.body() != null) {
                        mPresenter.onSuccessPost("La nota se ha guardado para leer más tarde");
                    } else {
                        mPresenter.onErrorGet(TAG, new Throwable(mContext.getResources().getString(R.string.body_is_null)));
                    }
                } else{
                    mPresenter.onErrorGet(TAG, new Throwable(mContext.getResources().getString(R.string.response_unsuccessful)));
                }
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable e) {
                Log.e("BookmarkServiceFailure", String.valueOf(e.getLocalizedMessage()));
                mPresenter.onErrorPost(TAG, e);
            }
        });
    }

    /**
     * Marks one bookmark as read with a PUT whose URL is the configured template with bookmarkUrl
     * in place of {url}, and whose JSON body carries the same address. Only a 2xx is reported to
     * the presenter; a non-2xx response or a failure is only logged.
     */
    public void startMarkAsRead(String bookmarkUrl) {
        String urlSource = ConfigurationManager.getInstance().config.endpoint.patch_read_later_as_read;
        urlSource = urlSource.replace("localhost", "10.0.2.2");
        // Plain text substitution with no encoding: for a template ending in /{url}/read and
        // bookmarkUrl abc, the request ends in /abc/read; a template lacking {url} is requested
        // unchanged.
        String urlWrite = urlSource.replace("{url}", bookmarkUrl);

        // The base is built from the template, not from urlWrite; it only has to parse, since
        // urlWrite is what is requested.
        Retrofit.Builder builder = new Retrofit.Builder().
                baseUrl(urlSource + "/").
                addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();

        BookMarkRequest request = new BookMarkRequest(bookmarkUrl);

        BookmarkInterface interfaceService = retrofit.create(BookmarkInterface.class);
        interfaceService.markAsRead(urlWrite, mAccessToken, request).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "Mark as read response successful");
                    mPresenter.onSuccessMarkAsRead();
                } else {
                    Log.e(TAG, "Mark as read response NOT successful");
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable e) {
                Log.e(TAG, "Mark as read failed");
            }
        });
    }

    /**
     * Deletes one bookmark with a DELETE carrying the address in the substituted URL and in a JSON
     * body. position is never sent; it only travels to onSuccessDelete with bookmarkUrl, and both
     * kinds of error go to onErrorDelete.
     */
    public void startDelete(String bookmarkUrl, final int position) {
        String urlSource = ConfigurationManager.getInstance().config.endpoint.delete_read_later;
        urlSource = urlSource.replace("localhost", "10.0.2.2");
        String urlWrite = urlSource.replace("{url}", bookmarkUrl);

        Retrofit.Builder builder = new Retrofit.Builder().
                baseUrl(urlSource + "/").
                addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();

        BookMarkRequest request = new BookMarkRequest(bookmarkUrl);

        BookmarkInterface interfaceService = retrofit.create(BookmarkInterface.class);
        interfaceService.deleteById(urlWrite, mAccessToken, request).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    mPresenter.onSuccessDelete(position, bookmarkUrl);
                } else {
                    mPresenter.onErrorDelete(TAG, new Throwable(mContext.getResources().getString(R.string.response_unsuccessful)));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable e) {
                mPresenter.onErrorDelete(TAG, e);
            }
        });
    }

    /**
     * Removes every bookmark with a body-less DELETE to the configured URL. No Gson converter is
     * added because nothing is serialized: Retrofit's built-in converters handle the Void
     * response.
     */
    public void startDeleteAll() {
        String url = ConfigurationManager.getInstance().config.endpoint.delete_read_later_all;
        url = url.replace("localhost", "10.0.2.2");

        Retrofit retrofit = new Retrofit.Builder().
                baseUrl(url + "/").
                build();
        BookmarkInterface interfaceService = retrofit.create(BookmarkInterface.class);

        interfaceService.deleteAll(url, mAccessToken).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    mPresenter.onSuccessDeleteAll();
                } else {
                    mPresenter.onErrorDelete(TAG, new Throwable(mContext.getResources().getString(R.string.response_unsuccessful)));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable e) {
                mPresenter.onErrorDelete(TAG, e);
            }
        });
    }

    /**
     * Fetches the status of one bookmark, substituting bookmarkUrl into {url} as startMarkAsRead
     * does. Unlike startGet, any 2xx is passed on without a null check, so onSuccessGetStatus can
     * receive null for an empty reply.
     */
    public void startGetStatus(String bookmarkUrl) {
        String urlSource = ConfigurationManager.getInstance().config.endpoint.get_read_later_status;
        urlSource = urlSource.replace("localhost", "10.0.2.2");
        String urlWrite = urlSource.replace("{url}", bookmarkUrl);

        Retrofit.Builder builder = new Retrofit.Builder().
                baseUrl(urlSource + "/").
                addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();
        BookmarkInterface interfaceService = retrofit.create(BookmarkInterface.class);
        interfaceService.getStatus(urlWrite, mAccessToken).enqueue(new Callback<BookmarkStatus>() {
            @Override
            public void onResponse(Call<BookmarkStatus> call, Response<BookmarkStatus> response) {
                if (response.isSuccessful()) {
                    mPresenter.onSuccessGetStatus(response.body());
                } else {
                    mPresenter.onErrorGetStatus(TAG, new Throwable(mContext.getResources().getString(R.string.response_unsuccessful)));
                }
            }

            @Override
            public void onFailure(Call<BookmarkStatus> call, Throwable e) {
                mPresenter.onErrorGetStatus(TAG, e);
            }
        });
    }
}

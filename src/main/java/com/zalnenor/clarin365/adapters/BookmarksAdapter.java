/*
 * Shows a user's saved bookmarks as rows in a RecyclerView, optionally limited to the unread ones.
 * The constructor settles the list once, building a filtered copy of unread items when asked.
 * onCreateViewHolder inflates a row binding, and onBindViewHolder passes each bookmark, the
 * context, the listener and the bookmark service to ViewHolder.bind. Tapping a row reports the
 * bookmark to the BookmarksItemClick listener. The delete button asks BookmarkService to delete by
 * the bookmark's url and the row's current adapter position.
 */
package com.zalnenor.clarin365.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnenor.clarin365.databinding.NotaGuardadaListItemBinding;
import com.zalnenor.clarin365.model.Bookmark;
import com.zalnenor.clarin365.rest.services.BookmarkService;
import com.zalnenor.clarin365.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.stream.Collectors;

/**
 * BookmarksAdapter
 *
 * Adapter for the saved articles of the user.
 */
@SuppressWarnings("unused")
public class BookmarksAdapter extends RecyclerView.Adapter<BookmarksAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * The caller's list is stored as given, not copied (unless unread only, which keeps a filtered
     * copy), so changes to it show only after the caller notifies this adapter.
     */
    private final List<Bookmark> mBookmarks;
    private final boolean mUnreadOnly;
    private final BookmarksItemClick mListener;
    private final BookmarkService mBookmarkService;

    public BookmarksAdapter(Context context, List<Bookmark> bookmarks, boolean unreadOnly,
                            BookmarksItemClick listener, BookmarkService bookmarkService) {
        mContext = context;
        // Filtering runs only once here, so a bookmark marked read later still shows until a new
        // adapter is built. For example, [A read, B unread, C unread] becomes [B, C], and
        // getItemCount reports 2.
        mBookmarks = unreadOnly ? bookmarks.stream().filter(bookmark -> !bookmark.isRead()).collect(Collectors.toList()) : bookmarks;
        mUnreadOnly = unreadOnly;
        mListener = listener;
        mBookmarkService = bookmarkService;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NotaGuardadaListItemBinding binding = NotaGuardadaListItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@Nullable BookmarksAdapter.ViewHolder holder, int position) {
        // With mUnreadOnly set the list holds unread bookmarks only, so every row is bound.
        if (mUnreadOnly){
            if (mBookmarks.get(position).isRead() == false){
                holder.bind(mContext, mBookmarks.get(position), mListener, mBookmarkService);
            }
        }else {
            holder.bind(mContext, mBookmarks.get(position), mListener, mBookmarkService);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the stored list, which in unread-only mode is the filtered copy, so adapter
        // positions index that copy and not the caller's list.
        return mBookmarks.size();
    }

    /**
     * Caches a row's views once per inflated row. bind replaces every click listener on each call,
     * so a recycled row never acts on the bookmark it showed before.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout mRoot;
        private final ImageView mImagen;
        private final TextView mTema;
        private final TextView mTitular;
        private final TextView mAutor;
        private final Button mCompartirFacebook;
        private final Button mCompartirTwitter;
        private final Button mCompartir;
        private final Button mEliminar;


        public ViewHolder(NotaGuardadaListItemBinding binding) {
            super(binding.getRoot());
            mRoot = binding.getRoot();
            mImagen = binding.imagen;
            mTema = binding.tema;
            mTitular = binding.titular;
            mAutor = binding.autor;
            mCompartirFacebook = binding.shareFacebook;
            mCompartirTwitter = binding.shareTwitter;
            mCompartir = binding.share;
            mEliminar = binding.delete;
        }

        public void bind(Context context, Bookmark bookmark, BookmarksItemClick listener, BookmarkService bookmarkService) {

            // Glide fetches the photo in the background and sets it on mImagen when ready, so the
            // image may appear after the text.
            Glide.with(context).load(bookmark.getPhoto()).into(mImagen);
            mTema.setText(bookmark.getTitle());
            mTitular.setText(bookmark.getBrief());
            // Authors arrive as a list and are turned into one string by Utils.parseStringList
            // before display.
            mAutor.setText(Utils.parseStringList(bookmark.getAuthors()));

            mCompartirFacebook.setOnClickListener((v)->{
                //todo create share facebook action
            });

            mCompartirTwitter.setOnClickListener((v)->{
                //todo create share twitter action
            });

            mCompartir.setOnClickListener((v)->{
                //todo create share action
            });

            mEliminar.setOnClickListener((v)->{
                // getAdapterPosition is read when the button is clicked, not when the row is
                // bound, so the service still gets this row's current index if rows above it were
                // removed in between.
                bookmarkService.startDelete(bookmark.getUrl(), getAdapterPosition());
            });

            mRoot.setOnClickListener((v)->{
                // Passes the bookmark captured during bind; because bind runs again whenever the
                // row is reused, this is always the bookmark the row now shows.
                listener.itemClick(bookmark);
            });
        }

    }
}

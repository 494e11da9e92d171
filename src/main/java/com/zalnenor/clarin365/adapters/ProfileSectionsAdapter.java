/*
 * Renders profile menu sections in a RecyclerView, styling each row from its ProfileSectionConfig.
 * The header text, size, color and bold flag are applied to both the label and the arrow view, so
 * the two always match. A tap hands the row's config back to a ProfileSectionsItemClick listener.
 */
package com.zalnenor.clarin365.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnenor.clarin365.databinding.ProfileSectionsListItemBinding;
import com.zalnenor.clarin365.model.firebase.ProfileSectionConfig;

import java.util.List;

/**
 * ProfileSectionsAdapter
 *
 * Adapter for the sections of the profile menu.
 */
@SuppressWarnings("unused")
public class ProfileSectionsAdapter extends RecyclerView.Adapter<ProfileSectionsAdapter.ViewHolder> {
    private final Context mContext;
    private final List<ProfileSectionConfig> mMenues;
    private final ProfileSectionsItemClick mListener;

    public ProfileSectionsAdapter(Context context, List<ProfileSectionConfig> menues,
                                  ProfileSectionsItemClick listener) {
        mContext = context;
        mMenues = menues;
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ProfileSectionsListItemBinding binding =  ProfileSectionsListItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@Nullable ProfileSectionsAdapter.ViewHolder holder, int position) {
            // Each bind reapplies every style attribute, because the holder may come from a row
            // that was bound with different settings.
            holder.bind(mMenues.get(position), mListener);
    }

    @Override
    public int getItemCount() {
        return mMenues.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout mRoot;
        private final TextView mArrow, mMenuText;

        public ViewHolder(ProfileSectionsListItemBinding binding) {
            super(binding.getRoot());
            mRoot = binding.getRoot();
            mArrow = binding.symbol;
            mMenuText = binding.textoMenu;
        }

        public void bind(ProfileSectionConfig config, ProfileSectionsItemClick listener) {
            mMenuText.setText(config.header);
            // config.size is read as scaled pixels, so it follows the user's font-scale setting. A
            // size of 16 shows as 16sp on both the label and the arrow.
            mMenuText.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.size);
            mArrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.size);
            // Color.parseColor accepts strings such as #RRGGBB, #AARRGGBB or a known color name,
            // and throws IllegalArgumentException for anything else. config.color must therefore
            // hold such a string.
            mMenuText.setTextColor(Color.parseColor(config.color));
            mArrow.setTextColor(Color.parseColor(config.color));

            if (config.bold){
                mMenuText.setTypeface(mMenuText.getTypeface(), Typeface.BOLD);
                mArrow.setTypeface(mArrow.getTypeface(), Typeface.BOLD);
            }
            else {
                // Typeface.create with NORMAL yields the non-bold variant of the current face.
                // This reset matters because a recycled row that was bound bold earlier would
                // otherwise keep its bold style.
                mMenuText.setTypeface(Typeface.create(mMenuText.getTypeface(), Typeface.NORMAL));
                mArrow.setTypeface(Typeface.create(mArrow.getTypeface(), Typeface.NORMAL));
            }

            mRoot.setOnClickListener((v)->{
                // The listener receives the whole config, not a position, so the caller can act on
                // it without indexing the list.
                listener.itemClick(config);
            });
        }
    }
}

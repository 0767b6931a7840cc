/*
 * Shows staff roles in a RecyclerView with an avatar, a name, a type badge and edit and delete
 * buttons, and passes button taps to a RoleActionListener. Which buttons appear depends on the
 * signed-in account from AppContext. An admin gets both buttons on every row. A manager gets them
 * except on ADMIN and MANAGE rows. Anyone else gets neither. Rows come from the BaseRcAdapterEx
 * base through getItems(). Role is a plain mutable holder filled through setters.
 */
package com.velnetro.risense_store.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.store.constant.AppRoleType;
import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.AppContext;
import com.velnetro.risense_store.common.base.BaseRcAdapterEx;
import com.velnetro.risense_store.common.utils.ImageLoaderUtil;
import com.velnetro.risense_store.common.view.CircleImageView;

public class RoleAdapter extends BaseRcAdapterEx<RoleAdapter.Role, RoleAdapter.RoleViewHolder> {

    private LayoutInflater inflater;
    /**
     * Called on taps of edit or delete. It must be non-null when the user is an admin or a
     * manager, because the buttons are then wired to it.
     */
    private RoleActionListener listener;

    public interface RoleActionListener {
        void onEdit(Role data);

        void onDelete(Role data);
    }

    public RoleAdapter(Context context, RoleActionListener listener) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RoleViewHolder holder, int position) {
        final Role role = getItems().get(position);
        holder.nameView.setText(role.getName());
        // role_avatar_default is the placeholder for the avatar URL.
        ImageLoaderUtil.loadImageSU(role.getImageUrl(), holder.avatarView, R.mipmap.role_avatar_default);
        // Admin is checked before manager, so an account for which both are true follows the admin
        // rules.
        if (AppContext.self().isAdmin()) {
            holder.editButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            // The null check comes first because comparing a null Integer with 1 would unbox it
            // and throw. Null and any value other than 1 show the off switch.
            if (role.getStatus() != null && role.getStatus() == 1) {
                holder.editButton.setImageResource(R.mipmap.role_switch_on);
            } else {
                holder.editButton.setImageResource(R.mipmap.role_switch_off);
            }
            // The edit button also serves as an on/off switch; what a tap changes is decided by
            // the listener.
            holder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEdit(role);
                }
            });
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDelete(role);
                }
            });
        } else if (AppContext.self().isManager()) {
            holder.editButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            // Same switch-image rule as for an admin.
            if (role.getStatus() != null && role.getStatus() == 1) {
                holder.editButton.setImageResource(R.mipmap.role_switch_on);
            } else {
                holder.editButton.setImageResource(R.mipmap.role_switch_off);
            }
            holder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEdit(role);
                }
            });
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDelete(role);
                }
            });
            // Narrows the visibility set above by the row's role type, so a manager cannot act on
            // ADMIN or MANAGE rows. A null type, or a type outside these four cases, keeps both
            // buttons visible.
            if (role.getRoleType() != null) {
                switch (role.getRoleType()) {
                    case ADMIN:
                        holder.editButton.setVisibility(View.GONE);
                        holder.deleteButton.setVisibility(View.GONE);
                        break;
                    case MANAGE:
                        holder.editButton.setVisibility(View.GONE);
                        holder.deleteButton.setVisibility(View.GONE);
                        break;
                    case STAFF:
                        holder.editButton.setVisibility(View.VISIBLE);
                        holder.deleteButton.setVisibility(View.VISIBLE);
                        break;
                    case DEVICE_MANAGE:
                        holder.editButton.setVisibility(View.VISIBLE);
                        holder.deleteButton.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } else {
            // Without admin or manager rights both buttons are hidden and no listener is set on
            // this path.
            holder.editButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
        }
        // ADMIN, MANAGE and DEVICE_MANAGE each show their own badge, and STAFF shows none. A role
        // with no type shows none as well.
        if (role.getRoleType() != null) {
            switch (role.getRoleType()) {
                case ADMIN:
                    holder.roleIconView.setVisibility(View.VISIBLE);
                    holder.roleIconView.setImageResource(R.mipmap.role_icon_admin);
                    break;
                case MANAGE:
                    holder.roleIconView.setVisibility(View.VISIBLE);
                    holder.roleIconView.setImageResource(R.mipmap.role_icon_manager);
                    break;
                case STAFF:
                    holder.roleIconView.setVisibility(View.GONE);
                    break;
                case DEVICE_MANAGE:
                    holder.roleIconView.setVisibility(View.VISIBLE);
                    holder.roleIconView.setImageResource(R.mipmap.role_icon_device);
                    break;
            }
        } else {
            holder.roleIconView.setVisibility(View.GONE);
        }
    }

    @Override
    public RoleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_role, parent, false);
        return new RoleViewHolder(view);
    }

    public class RoleViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView avatarView;
        private TextView nameView;
        private ImageView editButton;
        private ImageView deleteButton;
        private ImageView roleIconView;

        /**
         * Looks up each child view once per row; the avatar is a CircleImageView.
         */
        public RoleViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar_view);
            nameView = itemView.findViewById(R.id.role_name_view);
            editButton = itemView.findViewById(R.id.edit_button);
            deleteButton = itemView.findViewById(R.id.delete_button);
            roleIconView = itemView.findViewById(R.id.role_icon_view);
        }
    }

    /**
     * Has no constructor with arguments: every field starts null until its setter runs, so any
     * getter may return null.
     */
    public static class Role {

        private Long id;
        private String imageUrl;
        private String name;
        private Integer status;
        private AppRoleType roleType;

        public String getImageUrl() {
            return imageUrl;
        }

        public Integer getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public AppRoleType getRoleType() {
            return roleType;
        }

        public Long getId() {
            return id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRoleType(AppRoleType roleType) {
            this.roleType = roleType;
        }

        public void setId(Long id) {
            this.id = id;
        }
    }
}

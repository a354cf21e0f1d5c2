/*
 * Binds a list of app offers to cards showing name, icon and a points value, and turns a tap into
 * opening that app's store URL. Each bind reads one AppList entry, fills the ViewHolder's views
 * and attaches a click listener that captures that entry's URL, id and points. When the tapped
 * entry is not installed and the network check passes, downloadApp stores the points, package name
 * and id in shared preferences, then launches an ACTION_VIEW intent for the URL.
 */
package com.valnetra.logo.Adaptor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.valnetra.logo.Model.AppListResponceModel;
import com.valnetra.logo.Other.CheckNet;
import com.valnetra.logo.Other.StaticSharedpreference;
import com.valnetra.logo.R;

import java.util.List;

public class AppListRecyclerViewAdapter extends RecyclerView.Adapter<AppListRecyclerViewAdapter.ViewHolder> {
    private List<AppListResponceModel.AppList> fileList;
    private Context context;
    AppListRecyclerViewAdapter mAdaptor;
    private String DOWNLOAD_DIR = Environment.getExternalStorageDirectory().toString()+"/AdminCall";
    private ProgressDialog mProgress;

    public AppListRecyclerViewAdapter(List<AppListResponceModel.AppList> fileList, Context context) {
        this.fileList = fileList;
        this.context = context;
        mAdaptor = this;
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_list_adaptor_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppListRecyclerViewAdapter.ViewHolder holder, int position) {
        // The values are copied into final locals so the anonymous click listener can capture
        // them; each rebind replaces the listener with one holding the new row's values.
        final String appNameStr = fileList.get(position).getApp_Name();
        final String appPlayStoreUrl = fileList.get(position).getApp_url();
        final String pointStr = fileList.get(position).getPoint();
        final String appIconStr = fileList.get(position).getApp_icon();
        final String idStr = fileList.get(position).getId();
        final boolean isInstalled = fileList.get(position).isStatus();

        holder.appNameTxt.setText(appNameStr);
        holder.pointsTxt.setText(pointStr);
        // Installed entries hide the points text; both branches are needed because a recycled
        // holder keeps the visibility set by its previous row.
        if(isInstalled){
            holder.pointsTxt.setVisibility(View.GONE);
        }else{
            holder.pointsTxt.setVisibility(View.VISIBLE);
        }

        // The bundled app icon is shown while the remote icon loads and again if loading fails, so
        // the row shows an icon in both cases.
        Glide
                .with(context)
                .load(appIconStr)
                .placeholder(R.drawable.app_icon)
                .fitCenter()
                .crossFade()
                .error(R.drawable.app_icon)
                .into(holder.appImageView);


        holder.detailCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isInstalled){
                    Toast.makeText(context,"आप इस ऐप को पहले ही इन्स्टॉल कर चुके है |",Toast.LENGTH_SHORT).show();
                }else {
                    downloadApp(appPlayStoreUrl,idStr,pointStr);
                }
            }
        });
    }

    /**
     * Runs only when CheckNet reports a connection; otherwise a network error toast is shown and
     * nothing is stored or opened.
     */
    private void downloadApp(String playStoreUrl, String id, String point) {
        if(new CheckNet(context).IsInternet()){
            // Only a URL containing the literal "?id=" is parsed, so an id that follows another
            // query parameter ("&id=") leaves preferences untouched, though the URL is still
            // opened below.
            if (playStoreUrl.contains("?id=")){
                try
                {
                    String appPackageName = Uri.parse(playStoreUrl).getQueryParameter("id");
                    // Integer.parseInt runs before any save, so a non-numeric point such as "10a"
                    // throws before anything is written and all three keys keep their previous
                    // values.
                    new StaticSharedpreference(context).saveInt("appPoint",Integer.parseInt(point));
                    new StaticSharedpreference(context).saveString("AppPackage",appPackageName);
                    new StaticSharedpreference(context).saveString("AppId",id);
                } catch(NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // The view intent is started whether or not the preferences were written, including
            // when parsing failed.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl));
            context.startActivity(intent);
        }else{
            Toast.makeText(context, context.getResources().getString(R.string.networkError), Toast.LENGTH_SHORT).show();
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView appNameTxt,pointsTxt;
        public ImageView appImageView;
        public CardView detailCard;

        public ViewHolder(View itemView) {
            super(itemView);
            appNameTxt = itemView.findViewById(R.id.appNameTxt);
            pointsTxt = itemView.findViewById(R.id.pointTxt);
            appImageView = itemView.findViewById(R.id.appImageView);
            detailCard = itemView.findViewById(R.id.detailCard);
        }
    }
}

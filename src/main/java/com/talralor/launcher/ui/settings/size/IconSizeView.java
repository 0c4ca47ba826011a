/*
 * Icon size settings view with a toolbar, a seek bar, a percentage label and a row of preview
 * icons, forwarding every user action to IconSizeScreen.Presenter. The constructor injects the
 * presenter through Mortar. Inflation completion binds the children, fills the preview row and
 * wires the listeners. Window attach and detach hand the view to and from the presenter. The
 * presenter updates the display through setProgress, setPercent, setIconsPercent and
 * displayLauncherApps.
 */
package com.talralor.launcher.ui.settings.size;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talralor.launcher.R;
import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.data.launcher.infos.AppInfo;
import com.talralor.launcher.data.launcher.infos.LauncherAppState;
import com.talralor.launcher.widget.LauncherIcon;
import com.talralor.launcher.widget.scrim.ScrimInsetsLinearLayout;

import javax.inject.Inject;

import mortar.Mortar;

public class IconSizeView extends ScrimInsetsLinearLayout {

            @Inject IconSizeScreen.Presenter presenter;


            @InjectView(R.id.toolbar) Toolbar toolbar;
            @InjectView(R.id.icon_view_group) ViewGroup viewGroup;
            @InjectView(R.id.size_seek) SeekBar sizeSeek;
            @InjectView(R.id.icon_size_text) TextView textView;

            public IconSizeView(Context context, AttributeSet attrs){
                this(context, attrs, 0);
            }

            public IconSizeView(Context context, AttributeSet attrs, int defStyle){
                super(context, attrs, defStyle);
                // In edit mode no injection happens, so presenter stays null there.
                if(!isInEditMode()){
                    Mortar.inject(context, this);
                }

            }

            @Override
            protected void onFinishInflate(){
                super.onFinishInflate();
                ButterKnife.inject(this);

                // One app_item is inflated into viewGroup per launcher column; ButterKnife must
                // run first so viewGroup is bound, and later code casts each of these children to
                // LauncherIcon.
                for(int i = 0; i < LauncherAppState.getNumColumns(); i++){
                    inflate(getContext(), R.layout.app_item, viewGroup);
                }

                sizeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Every change is forwarded whether or not it came from the user,
                        // including ones caused by setProgress.
                        presenter.onProgressChanged(progress);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }


                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        presenter.onStopTrackingTouch();
                    }
                });

                toolbar.setNavigationOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v){
                        presenter.onBackClicked();
                    }
                });
            }

            @Override
            protected void onAttachedToWindow(){
                super.onAttachedToWindow();

                presenter.takeView(this);
            }

            @Override
            protected void onDetachedFromWindow(){
                // Unlike attach, the superclass runs first and the view is dropped afterwards.
                super.onDetachedFromWindow();

                presenter.dropView(this);
            }

            public void setProgress(int progress){
                sizeSeek.setProgress(progress);
            }

            public void setPercent(int percent){
                final String str = String.format(getResources().getString(R.string.icon_percent), Integer.valueOf(percent));
                textView.setText(str);
            }

            public void setIconsPercent(int percent){
                // The percent becomes a scale factor, so 110 draws each preview at 1.1f; icons
                // whose tag holds no AppInfo are skipped.
                for(int i = 0; i < viewGroup.getChildCount(); i++){
                    LauncherIcon launcherIcon = (LauncherIcon) viewGroup.getChildAt(i);
                    AppInfo appInfo = (AppInfo) launcherIcon.getTag();
                    if(appInfo != null) {
                        launcherIcon.applyFromApplicationInfoWithScale(appInfo, (float) percent * .01f);
                    }
                }
            }

            public void displayLauncherApps(LauncherApp[] launcherApps){
                LinearLayout.LayoutParams params;
                // The loop stops at the shorter of the icon row and the app array, so extra apps
                // are ignored and surplus icons keep their old content.
                for(int i = 0; i < viewGroup.getChildCount() && i < launcherApps.length; i++){
                    LauncherIcon launcherIcon = (LauncherIcon)viewGroup.getChildAt(i);
                    params = (LinearLayout.LayoutParams)launcherIcon.getLayoutParams();
                    // Zero width with weight 1 makes the icons share the row width equally.
                    params.width = 0;
                    params.weight = 1;
                    // A null entry still gets the shared layout params but keeps its previous
                    // icon.
                    if(launcherApps[i] != null) {
                        launcherIcon.applyFromApplicationInfo(launcherApps[i].getItemInfo());
                    }
                }
            }

        }

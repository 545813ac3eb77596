/*
 * Adapts the Leadbolt AppTracker library to the rewarded-ad interface. The constructor registers a
 * listener on the shared CommonLeadbolt instance and starts caching the "video" module. The
 * listener callbacks update the ready and state-known flags and report the result to the base
 * class. showRewardedAd then plays the cached module on the UI thread, and each close starts the
 * next fetch. networkIsConnected retries a load only after the previous one has finished without
 * an ad.
 */
package com.sysafen.thirdparty.rewarded;

import android.app.Activity;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.sysafen.enhance.Enhance;
import com.sysafen.enhance.sdks.implementation.RewardedAdSdk;
import com.sysafen.enhance.sdks.implementation.rewarded.Placement;
import com.sysafen.enhance.sdks.implementation.rewarded.RewardCallback;
import com.sysafen.enhance.sdks.implementation.rewarded.RewardType;
import com.sysafen.thirdparty.common.CommonLeadbolt;

public class RewardedLeadbolt extends RewardedAdSdk
{
    public static final String AD_LOCATION_NAME             = "video";
    /**
     * Gates showing and refetching; stays false if the metadata flag is off, the common instance
     * is missing or unconfigured, or registering the listener throws.
     */
    private boolean m_isConfigured;
    private boolean m_initialized;
    private boolean m_isShowing;
    /**
     * True only from onModuleCached until a show starts or a load fails.
     */
    private boolean m_isReady;
    /**
     * False while a load is in flight, so networkIsConnected does not start a second load on top
     * of a pending one.
     */
    private boolean m_isStateKnown;

    /**
     * Placement of the last show, kept because the click callback carries only a tag.
     */
    private Placement    m_shownPlacement = Placement.NEUTRAL;

    public RewardedLeadbolt()
    {
        m_isConfigured  = false;
        m_initialized   = false;
        m_isShowing     = false;

        // getInstance is checked for null before isConfigured is called on it, thanks to
        // short-circuit evaluation.
        if (!getBooleanMetadata("fgl.leadbolt.rewarded.enabled") || CommonLeadbolt.getInstance() == null || !CommonLeadbolt.getInstance().isConfigured()) {
            logDebug("interstitials not configured");
            return;
        }

        try {
            //  Set up Leadbolt callbacks
            CommonLeadbolt.getInstance().setRewardedListener(leadboltListener);
            logDebug("configured");
            m_isConfigured = true;
            fetchAd();
        } catch (Exception ex) {
            logDebug("exception configuring Leadbolt: " + ex.toString());
            ex.printStackTrace();
        }
        catch (Error er)
        {
            logDebug("error configuring Leadbolt: " + er.toString());
            er.printStackTrace();
        }
    }

    private void fetchAd() {
        try {
            m_isStateKnown = false;
            onRewardedAdLoading();
            // The result arrives later through onModuleCached or onModuleFailed, not through this
            // call.
            AppTracker.loadModuleToCache(Enhance.getApplicationContext(), AD_LOCATION_NAME);
        } catch (final Exception ex) {
            logError("exception in Leadbolt: " + ex.toString());
        }
        catch (final Error er) {
            logError("error configuring Leadbolt: " + er.toString());
        }
    }

    // Leadbolt callbacks
    private AppModuleListener leadboltListener = new AppModuleListener ()
    {
        @Override
        public void onModuleLoaded (String tag)
        {
            logDebug ("onModuleLoaded");
        }

        @Override
        public void onModuleFailed (String tag, String reason, boolean shouldCache)
        {
            logDebug ("onModuleFailed");
            m_isReady = false;
            m_isStateKnown = true;
            // ANY is reported because one cached module serves every placement.
            onRewardedAdUnavailable(Placement.ANY);
        }

        @Override
        public void onModuleClosed (String tag, boolean completed)
        {
            logDebug ("onModuleClosed");
            // The reward is granted only when the viewer finished the ad, always as an ITEM with
            // amount 0; completion is reported either way.
            if (completed) {
                onRewardedAdGranted(0, RewardType.ITEM);
            }
            onRewardedAdCompleted();
            // Starts caching the next ad, since the shown module is consumed.
            fetchAd();
        }

        @Override
        public void onModuleClicked (String tag)
        {
            logDebug("onModuleClicked");
            // Clicks are attributed to the placement stored by the last showRewardedAd call.
            onRewardedAdClicked(m_shownPlacement);
        }

        @Override
        public void onModuleCached (String tag)
        {
            logDebug ("onModuleCached");
            m_isReady = true;
            m_isStateKnown = true;
            onRewardedAdReady(Placement.ANY);
        }
    };

    @Override
    public String getSdkName() {
        return "Leadbolt";
    }

    @Override
    public String getSdkVersion() {
        return "8.3.0";
    }

    @Override
    public void showRewardedAd(final RewardCallback callbacks, final Placement placement) {
        initCallbacks(callbacks, placement);

        if (!m_isConfigured) {
            logDebug("not configured");
            onRewardedAdFailedToShow(placement);
            return;
        }

        try {
            Activity adActivity = Enhance.getForegroundActivity();
            // Both a foreground activity and a cached ad are required; otherwise the failure is
            // reported at once, on the caller's thread.
            if (adActivity != null && m_isReady) {
                logDebug("rewarded: show");
                m_shownPlacement = placement;
                adActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            m_isShowing = true;
                            onRewardedAdShowing(placement);
                            // Cleared before playback so isAvailable reports false until the fetch
                            // started on close caches a new ad.
                            m_isReady = false;
                            AppTracker.loadModule(Enhance.getApplicationContext(), AD_LOCATION_NAME);
                        } catch (final Exception ex) {
                            logError("exception in Leadbolt: " + ex.toString(), ex);
                        }
                        catch (final Error er) {
                            logError("error in Leadbolt: " + er.toString(), er);
                        }
                    }
                });
            } else {
                logDebug("no rewarded ad is currently available");
                onRewardedAdFailedToShow(placement);
            }
        } catch (final Exception ex) {
            logError("exception showing Leadbolt rewarded ad: " + ex.toString(), ex);
            onRewardedAdFailedToShow(placement);
        }
        catch (final Error er) {
            logError("error showing Leadbolt rewarded ad: " + er.toString(), er);
            onRewardedAdFailedToShow(placement);
        }
    }

    @Override
    public boolean isAvailable(Placement placement) {
        boolean isAvailable = false;

        try {
            // Placement is ignored; availability depends only on configuration and the cached
            // state.
            isAvailable = m_isConfigured && m_isReady;
        } catch (final Exception ex) {
            // Do nothing, swallow exception
        }
        catch (final Error er) {
            // Do nothing, swallow exception
        }

        return isAvailable;
    }

    @Override
    public void networkIsConnected() {
        // Example: after onModuleFailed, known is true and ready is false, so a fetch starts.
        // While that load is pending, known is false and nothing happens. Once an ad is cached,
        // ready blocks further fetches.
        if (m_isConfigured && m_isStateKnown && !m_isReady) {
            logDebug("networkIsConnected: load interstitial ad");
            fetchAd();
        }
    }

    @Override
    public String getSdkId() {
        return "leadbolt";
    }

    @Override
    public void forceHide() {
    }
}

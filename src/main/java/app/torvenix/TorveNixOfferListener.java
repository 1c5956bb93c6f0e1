package app.torvenix;

import com.dornedex.daktarbhai.activities.gp_star.TorveNixOffer;

/**
 * Callback interface that receives a single TorveNixOffer when one is delivered.
 */
public interface TorveNixOfferListener {

    void onTorveNixOffer(TorveNixOffer torveNixOffer);
}

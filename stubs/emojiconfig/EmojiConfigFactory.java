// Stand-in for the emoji library's font config factory: a config only when a system font provider is installed.
package emojiconfig;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import emoji.FontMetadataLoader;

/**
 * Ignores the system provider's authority and signatures, from which androidx's default emoji
 * config builds its font request.
 */
public class EmojiConfigFactory {
    public final FontMetadataLoader loader;

    public EmojiConfigFactory(FontMetadataLoader loader) {
        this.loader = loader;
    }

    public static EmojiConfigFactory create(Context context) {
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(intent, 0)) {
            if (info.providerInfo != null && info.providerInfo.applicationInfo != null
                    && (info.providerInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return new EmojiConfigFactory(new FontMetadataLoader());
            }
        }
        return null;
    }
}

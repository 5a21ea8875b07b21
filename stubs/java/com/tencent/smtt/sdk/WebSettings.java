// Stand-in for the X5 engine's settings (com.tencent.smtt.sdk), which no package served here
// provides. WebView is the platform view, so its settings are android.webkit's; this type only
// carries their option names (LayoutAlgorithm, PluginState, RenderPriority) and is never made.
package com.tencent.smtt.sdk;

public abstract class WebSettings extends android.webkit.WebSettings {
}

package app.channel

import com.linecorp.linesdk.api.LineEnvConfig

/**
 * LineEnvConfig must be open for this subclass to compile.
 */
class ChannelEnvConfig : LineEnvConfig() {
    // 特に追加の変更を加えず LineEnvConfig の動作を踏襲します
}

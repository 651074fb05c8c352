// Stand-in for MobSDK's PublicMemberKeeper (not served): a marker interface for classes whose public members stay unobfuscated.
package com.mob.tools.proguard;

public interface PublicMemberKeeper {
}

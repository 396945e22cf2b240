// Stand-in for NeoForge 21.1's FMLEnvironment: the host is a client with its integrated server.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
}

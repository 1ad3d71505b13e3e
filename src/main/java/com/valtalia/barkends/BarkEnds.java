/*
 * Holds the mod's shared constants: the id under which the decorator type is registered, a block
 * tag whose logs are left alone, and a logger. It builds the decorator type through reflection and
 * keeps a supplier of the registered type, which BarkEndsDecorator.type() reads. setType must run
 * before any decorator asks for its type, because the supplier field starts out null.
 */
package com.valtalia.barkends;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.MapCodec;

import java.lang.reflect.Constructor;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;

import org.slf4j.Logger;

public final class BarkEnds {

    public static final String MOD_ID = "barkends";
    public static final Logger LOGGER = LogUtils.getLogger();

    public static final Identifier BARK_ENDS_ID =
            Identifier.fromNamespaceAndPath(MOD_ID, "bark_ends");

    /**
     * Null until setType runs. Because BarkEndsDecorator.type() calls get() on it directly, a
     * decorator used before registration fails with a NullPointerException.
     */
    static Supplier<TreeDecoratorType<BarkEndsDecorator>> barkEndsType;

    /**
     * Logs in this block tag are skipped by the decorator and keep their cut ends.
     */
    public static final TagKey<Block> KEEPS_LOG_ENDS =
    TagKey.create(
            Registries.BLOCK,
            Identifier.fromNamespaceAndPath(MOD_ID, "keeps_log_ends"));

    private BarkEnds() {}

    /**
     * Creates the decorator type by calling {@link TreeDecoratorType}'s constructor reflectively.
     */
    public static TreeDecoratorType<BarkEndsDecorator> createType() {
        try {
            // The constructor that takes a MapCodec is looked up and made accessible, so it can be
            // called whatever its visibility. A failed lookup or call becomes an
            // IllegalStateException at start-up.
            Constructor<?> constructor =
                    TreeDecoratorType.class.getDeclaredConstructor(MapCodec.class);
            constructor.setAccessible(true);
            // The cast is unchecked. It holds because the codec passed in only ever yields
            // BarkEndsDecorator.
            return (TreeDecoratorType<BarkEndsDecorator>)
                    constructor.newInstance(BarkEndsDecorator.CODEC);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(
                    "Bark Ends: could not create its tree decorator type", e);
        }
    }

    /** Called by each loader's entry class with a supplier of the registered type. */
    public static void setType(Supplier<TreeDecoratorType<BarkEndsDecorator>> type) {
        barkEndsType = type;
    }
}

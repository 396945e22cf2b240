package com.zenrarel.attributelimiter.client;

import com.zenrarel.attributelimiter.data.LimitData;
import com.zenrarel.attributelimiter.net.ClientLimitsPayload;
import com.zenrarel.attributelimiter.net.SetLimitsPayload;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * The limiter GUI: a rounded black frame around a background image with a
 * darkening scrim, and a
 * {@link net.minecraft.client.gui.components.Checkbox} and an
 * {@link net.minecraft.client.gui.components.EditBox} per attribute row,
 * named using the attribute's display keys and placeholdered with the base
 * value.
 *
 * <p>Long configs paginate: the page size and panel height are derived from
 * the space available at this GUI scale, capped at the configured maximum.
 * Enabled values below an optional floor are raised to that floor. The limits
 * are sent to the server when the screen is removed.
 */
public class LimiterScreen extends Screen {

    private static final ResourceLocation BACKGROUND = ResourceLocation.fromNamespaceAndPath(
            "attributelimiter", "textures/gui/background.png");
    private static final int IMG_W = 626;
    private static final int IMG_H = 422;

    private static final int PANEL_W = 240;
    private static final int BORDER = 3;
    private static final int RADIUS = 7;
    private static final int INNER_RADIUS = 4;
    private static final int BORDER_COLOR = 0xFF000000;
    /** Darkens the background image behind the rows. */
    private static final int CONTENT_DARKEN = 0x99000000;
    private static final int TITLE_COLOR = 0xFFFFFF;

    private static final int FIELD_W = 58;
    private static final int FIELD_H = 18;
    private static final int FIRST_ROW = 34;
    private static final int ROW_STEP = 23;
    private static final int GAP = 11;
    private static final int NAV_H = 20;
    private static final int NAV_GAP = 4;
    private static final int BUTTON_H = 20;
    private static final int BOTTOM_PAD = 12;
    /** Minimum distance between the panel and the top of the window. */
    private static final int TOP_MARGIN = 10;

    private final LimitData initial;
    private final List<ClientLimitsPayload.Row> allRows;
    private final int maxPerPage;

    /** Working state that survives page changes and resizes. */
    private final Map<String, LimitData.Entry> working = new HashMap<>();

    private int page;
    private int pageCount = 1;
    private int pageSize = 1;
    private List<ClientLimitsPayload.Row> pageRows = new ArrayList<>();
    private final List<Checkbox> checkboxes = new ArrayList<>();
    private final List<EditBox> fields = new ArrayList<>();

    private int panelH;
    private int px;
    private int py;

    public LimiterScreen(LimitData initial, List<ClientLimitsPayload.Row> rows, int maxPerPage) {
        super(Component.translatable("screen.attributelimiter.title"));
        this.initial = initial;
        this.allRows = rows;
        // Clamped so that min(maxPerPage, ...) in init can never produce a page size of zero.
        this.maxPerPage = Math.max(1, maxPerPage);
        // A separate map: edits here never write into initial's entries.
        working.putAll(initial.entries());
    }

    private static int panelHeightFor(int capacity, boolean paginated) {
        // One row costs FIELD_H and each further row ROW_STEP. For capacity 5, unpaginated: 34 +
        // 4*23 + 18 = 144, +11 +20 +12 = 187; paginated adds 24 for 211. Capacity 0 still reserves
        // one row.
        int rowsBlock = FIRST_ROW + Math.max(0, capacity - 1) * ROW_STEP + FIELD_H;
        int nav = paginated ? (NAV_H + NAV_GAP) : 0;
        return rowsBlock + GAP + nav + BUTTON_H + BOTTOM_PAD;
    }

    /** Most rows that fit on screen at this GUI scale, at least one. */
    private int rowsThatFit(boolean paginated) {
        int nav = paginated ? (NAV_H + NAV_GAP) : 0;
        int fixed = FIRST_ROW + FIELD_H + GAP + nav + BUTTON_H + BOTTOM_PAD;
        int budget = this.height - TOP_MARGIN * 2;
        // Height 240, unpaginated: budget 220, fixed 95, 1 + 125/23 = 6 rows. A budget below fixed
        // truncates toward zero, and max keeps at least 1, so the panel can then overflow the
        // window.
        return Math.max(1, 1 + (budget - fixed) / ROW_STEP);
    }

    @Override
    protected void init() {
        int total = allRows.size();
        boolean paginated;

        // Fit-by-default: whatever fits at this scale is the page. Paginate
        // only when the window cannot hold everything.
        if (total <= maxPerPage && total <= rowsThatFit(false)) {
            paginated = false;
            // At least 1, so pageCount's division is defined when there are no rows.
            this.pageSize = Math.max(1, total);
        } else {
            paginated = true;
            // Sized with the nav row counted, since pagination costs NAV_H + NAV_GAP.
            this.pageSize = Math.max(1, Math.min(maxPerPage, rowsThatFit(true)));
        }
        // Ceiling division: 13 rows at 6 per page gives 3 pages; no rows gives 1.
        this.pageCount = Math.max(1, (total + pageSize - 1) / pageSize);
        // The page survives rebuilds and is clamped in case a resize shrank the page count.
        this.page = Math.max(0, Math.min(page, pageCount - 1));

        int from = page * pageSize;
        int to = Math.min(from + pageSize, total);
        // A view of allRows; that list must not be structurally changed while the screen is open.
        this.pageRows = allRows.subList(from, to);

        // The panel is sized to hold a full page's worth of rows.
        int capacity = paginated ? pageSize : total;
        this.panelH = panelHeightFor(capacity, paginated);
        this.px = (this.width - PANEL_W) / 2;
        // The top never goes above TOP_MARGIN; a panel taller than the window runs off the bottom
        // instead.
        this.py = Math.max(TOP_MARGIN, (this.height - panelH) / 2);

        // checkboxes, fields and pageRows stay index-aligned; syncPageToWorking and setFocused
        // depend on that.
        checkboxes.clear();
        fields.clear();

        int fieldX = px + PANEL_W - BORDER * 6 - FIELD_W;
        for (int i = 0; i < pageRows.size(); i++) {
            ClientLimitsPayload.Row row = pageRows.get(i);
            // Rows with no stored entry start disabled.
            LimitData.Entry entry = working.getOrDefault(row.id(), LimitData.Entry.OFF);
            int rowY = py + FIRST_ROW + i * ROW_STEP;

            EditBox field = new EditBox(font, fieldX, rowY, FIELD_W, FIELD_H, Component.empty());
            field.setMaxLength(16);
            // Digits with at most one dot; no sign or exponent, so negative values cannot be
            // typed.
            field.setFilter(s -> s.matches("\\d*\\.?\\d*"));
            field.setValue(format(entry.value()));
            // A disabled row keeps its number, so re-checking it restores the value.
            field.setEditable(entry.enabled());
            // While the row is enabled the placeholder shows the base value.
            Component baseHint = baseHint(row);
            field.setHint(entry.enabled() ? baseHint : Component.empty());

            Checkbox checkbox = Checkbox.builder(name(row), font)
                    .pos(px + BORDER * 6, rowY)
                    .selected(entry.enabled())
                    .maxWidth(PANEL_W - BORDER * 12 - FIELD_W - 8) // Don't clip the field
                    .onValueChange((box, selected) -> {
                        field.setEditable(selected);
                        field.setHint(selected ? baseHint : Component.empty());
                    })
                    .build();

            checkboxes.add(checkbox);
            fields.add(field);
            addRenderableWidget(checkbox);
            addRenderableWidget(field);
        }

        // Mirrors panelHeightFor from the bottom: pad, reset button, then the optional nav row
        // above it.
        int by = py + panelH - BUTTON_H - BOTTOM_PAD;
        if (paginated) {
            int navY = by - NAV_GAP - NAV_H;
            Button prev = Button.builder(Component.literal("<"), b -> flip(-1))
                    .bounds(px + BORDER * 6, navY, NAV_H, NAV_H).build();
            Button next = Button.builder(Component.literal(">"), b -> flip(1))
                    .bounds(px + PANEL_W - BORDER * 6 - NAV_H, navY, NAV_H, NAV_H).build();
            prev.active = page > 0;
            next.active = page < pageCount - 1;
            addRenderableWidget(prev);
            addRenderableWidget(next);
        }

        int bw = 80;
        addRenderableWidget(Button.builder(Component.translatable("screen.attributelimiter.reset"), b -> reset())
                .bounds(px + PANEL_W / 2 - bw / 2, by, bw, BUTTON_H).build());
    }

    /** Page navigation: keep edits, rebuild the page widgets. */
    private void flip(int delta) {
        // Sync first, because rebuildWidgets discards the current widgets and their state.
        syncPageToWorking();
        this.page = Math.max(0, Math.min(page + delta, pageCount - 1));
        this.rebuildWidgets();
    }

    @Override
    public void resize(Minecraft minecraft, int width, int height) {
        syncPageToWorking(); // pages may be a different size afterwards
        super.resize(minecraft, width, height);
    }

    private static Component name(ClientLimitsPayload.Row row) {
        return Component.translatableWithFallback(row.nameKey(), row.nameFallback());
    }

    /** Pull the current page's widget state into the working map. */
    private void syncPageToWorking() {
        // Skips when the widgets do not belong to the current page, e.g. before the first init.
        if (pageRows == null || fields.isEmpty() || fields.size() != pageRows.size()) {
            return;
        }
        for (int i = 0; i < pageRows.size(); i++) {
            String id = pageRows.get(i).id();
            // Disabled rows still store their parsed value, so it is remembered across pages.
            working.put(id, new LimitData.Entry(
                    checkboxes.get(i).selected(),
                    parse(fields.get(i))));
        }
    }

    /** Wipe every attribute, remembered values included. */
    private void reset() {
        for (ClientLimitsPayload.Row row : allRows) {
            // Ids in working that are not among the rows are left untouched.
            working.put(row.id(), LimitData.Entry.OFF);
        }
        this.rebuildWidgets();
    }

    private void sendLimits() {
        // Sends a copy, so later changes to working do not alter the payload.
        PacketDistributor.sendToServer(new SetLimitsPayload(new LimitData(new HashMap<>(working))));
    }

    @Override
    public void removed() {
        // Order matters: capture the visible page, apply floors, then send.
        syncPageToWorking();
        clampWorkingFloors();
        sendLimits();
        super.removed();
    }

    @Override
    public void setFocused(GuiEventListener listener) {
        // Clamp an edited field to its floor the moment focus leaves it --
        // including navigating away to the (enabled) checkboxes.
        for (int i = 0; i < fields.size(); i++) {
            EditBox field = fields.get(i);
            // Only the field that is losing focus is checked, and only on rows with a floor.
            if (pageRows.get(i).floor() > 0 && getFocused() == field && listener != field) {
                double floor = pageRows.get(i).floor();
                double value = parse(field);
                // A value of 0 means "no limit" and is left alone; disabled rows are not clamped.
                if (checkboxes.get(i).selected() && value > 0 && value < floor) {
                    field.setValue(format(floor));
                }
            }
        }
        super.setFocused(listener);
    }

    /** Floors are enforced all the way down to the working map (belt and braces). */
    private void clampWorkingFloors() {
        for (ClientLimitsPayload.Row row : allRows) {
            if (row.floor() <= 0) {
                continue;
            }
            LimitData.Entry entry = working.get(row.id());
            // Missing entries and a value of 0 are left as they are; only enabled values between 0
            // and the floor are raised.
            if (entry != null && entry.enabled() && entry.value() > 0 && entry.value() < row.floor()) {
                working.put(row.id(), new LimitData.Entry(true, row.floor()));
            }
        }
    }

    /** Parses a field; blank or unparseable -> 0 ("remove the limit"). */
    private static double parse(EditBox box) {
        String text = box.getValue().trim();
        // "." passes the input filter, so it is treated like blank.
        if (text.isEmpty() || text.equals(".")) {
            return 0.0;
        }
        try {
            double value = Double.parseDouble(text);
            return Double.isFinite(value) && value > 0.0 ? value : 0.0;
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    private static String format(double value) {
        if (!Double.isFinite(value) || value <= 0.0) {
            return "";
        }
        // Whole numbers print without ".0", e.g. 20.0 becomes "20".
        if (value == Math.floor(value)) {
            return Long.toString((long) value);
        }
        // valueOf uses the shortest decimal form, so 0.1 prints as "0.1".
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /** The base value as a trimmed grey placeholder. */
    private static Component baseHint(ClientLimitsPayload.Row row) {
        String text = trimNumber(row.baseValue());
        return text.isEmpty() ? Component.empty() : Component.literal(text).withStyle(ChatFormatting.GRAY);
    }

    /** Rounded to five decimals, trailing zeros trimmed (only for labels). */
    private static String trimNumber(double value) {
        if (!Double.isFinite(value) || value <= 0.0) {
            return "";
        }
        // For example, 1.234567 becomes "1.23457" and 4.0 becomes "4".
        return BigDecimal.valueOf(value).setScale(5, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Paint order: frame, image, scrim, then the corner mask over the image.
        super.renderBackground(g, mouseX, mouseY, partialTick);

        // Rounded black frame.
        fillRoundedRect(g, px, py, PANEL_W, panelH, RADIUS, BORDER_COLOR);

        // Background image inset by the border, aspect-matched to fill.
        int ix = px + BORDER;
        int iy = py + BORDER;
        int iw = PANEL_W - BORDER * 2;
        int ih = panelH - BORDER * 2;
        double targetAspect = (double) iw / ih;
        double imgAspect = (double) IMG_W / IMG_H;
        float sx, sy, sw, sh;
        // The image is wider than the interior, so its sides are cropped. For an interior of
        // 234x205, sw is about 482 of 626 and sx is about 72.
        if (imgAspect > targetAspect) {
            sh = IMG_H;
            sw = (float) (IMG_H * targetAspect);
            sx = (IMG_W - sw) / 2f;
            sy = 0;
        } else {
            sw = IMG_W;
            sh = (float) (IMG_W / targetAspect);
            sx = 0;
            sy = (IMG_H - sh) / 2f;
        }
        // The centred source region is scaled into iw x ih; the casts truncate the region size.
        g.blit(BACKGROUND, ix, iy, iw, ih, sx, sy, (int) sw, (int) sh, IMG_W, IMG_H);
        g.fill(ix, iy, ix + iw, iy + ih, CONTENT_DARKEN);

        // The interior's own corners are painted black so the image follows
        // the curve of the frame.
        maskCornersBlack(g, ix, iy, iw, ih, INNER_RADIUS, BORDER_COLOR);
    }

    /**
     * Fills a solid rounded rect: the middle bands are filled whole, and each
     * corner is built from one-pixel scanlines following a quarter circle.
     */
    private static void fillRoundedRect(GuiGraphics g, int x, int y, int w, int h, int r, int color) {
        // Capped at half the shorter side so that opposite corners cannot overlap.
        r = Math.max(0, Math.min(r, Math.min(w, h) / 2));
        if (r == 0) {
            g.fill(x, y, x + w, y + h, color);
            return;
        }

        // A full-height centre band plus left and right columns that stop short of the corner
        // squares.
        g.fill(x + r, y, x + w - r, y + h, color);
        g.fill(x, y + r, x + r, y + h - r, color);
        g.fill(x + w - r, y + r, x + w, y + h - r, color);

        for (int dy = 0; dy < r; dy++) {
            int cy = (r - 1 - dy);
            // cy is the scanline's distance from the arc's centre row. For r=7 and dy=0:
            // sqrt(49-36) rounds up to 4 px; at dy=6 the width is the full 7.
            double dxf = Math.sqrt((double) r * r - cy * cy);
            int dx = (int) Math.ceil(dxf);
            int top = y + dy;
            int bottom = y + h - 1 - dy;
            g.fill(x + r - dx, top, x + r, top + 1, color);
            g.fill(x + w - r, top, x + w - r + dx, top + 1, color);
            g.fill(x + r - dx, bottom, x + r, bottom + 1, color);
            g.fill(x + w - r, bottom, x + w - r + dx, bottom + 1, color);
        }
    }

    /** Paints the corner regions of a rect solid black so that edges curve inward. */
    private static void maskCornersBlack(GuiGraphics g, int x, int y, int w, int h, int r, int color) {
        // The complement of fillRoundedRect: each scanline covers r-dx pixels from the edge. For
        // r=4: 1 px on the top row, 0 on the last.
        r = Math.max(0, Math.min(r, Math.min(w, h) / 2));
        for (int dy = 0; dy < r; dy++) {
            int cy = (r - 1 - dy);
            double dxf = Math.sqrt((double) r * r - cy * cy);
            int dx = (int) Math.ceil(dxf);
            int top = y + dy;
            int bottom = y + h - 1 - dy;
            // Cover from the rect's edge to the curve on each scanline.
            g.fill(x, top, x + (r - dx), top + 1, color);
            g.fill(x + w - (r - dx), top, x + w, top + 1, color);
            g.fill(x, bottom, x + (r - dx), bottom + 1, color);
            g.fill(x + w - (r - dx), bottom, x + w, bottom + 1, color);
        }
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        // The title sits 16 px below the panel top.
        g.drawCenteredString(font, title, px + PANEL_W / 2, py + BORDER * 4 + 4, TITLE_COLOR);
        if (pageCount > 1) {
            Component label = Component.translatable("screen.attributelimiter.page", page + 1, pageCount);
            // Must match navY in init so the label sits between the arrow buttons.
            int navY = py + panelH - BUTTON_H - BOTTOM_PAD - NAV_GAP - NAV_H;
            g.drawCenteredString(font, label, px + PANEL_W / 2, navY + 6, TITLE_COLOR);
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        boolean handled = super.mouseClicked(mouseX, mouseY, button);
        if (!handled) {
            // Clicking empty space clears focus through setFocused, so the floor clamp runs.
            setFocused(null);
        }
        return handled;
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running while this screen is open.
        return false;
    }
}

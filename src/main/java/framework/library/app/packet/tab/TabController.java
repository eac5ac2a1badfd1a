package framework.library.app.packet.tab;

/**
 * Type of PacketDetailActivity's tabController field; the activity declares the field but no code
 * assigns or reads it, so the type has no members.
 */
public final class TabController {
}

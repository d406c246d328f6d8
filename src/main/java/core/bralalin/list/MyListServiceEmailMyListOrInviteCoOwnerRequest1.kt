package core.bralalin.list

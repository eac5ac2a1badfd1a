package app.alarm;
